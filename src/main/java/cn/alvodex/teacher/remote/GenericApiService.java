/*
 * Injectable class whose body holds only an @Inject constructor; it makes no requests.
 */
package cn.alvodex.teacher.remote;

import javax.inject.Inject;

public class GenericApiService {

    @Inject
    public GenericApiService() {

    }

}
