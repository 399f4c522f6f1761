/*
 * Generic envelope that pairs a payload of any type with a numeric return code and a message;
 * success means the code equals 200.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

public class ApiResponse<T> implements Serializable {

    public T data;
    public int returnCode;
    public String returnMsg;

    /**
     * Any other code counts as failure, including the default 0 of an unset response.
     */
    public boolean isSuccess() {
        return returnCode == 200;
    }

    @Override
    public String toString() {
        return "data = " + String.valueOf(data) + ", returnCode = " + returnCode + ", returnMsg = " + returnMsg;
    }
}
