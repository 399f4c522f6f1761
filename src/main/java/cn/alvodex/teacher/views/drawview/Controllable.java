/*
 * Interface for objects that can be started and stopped without arguments.
 */
package cn.alvodex.teacher.views.drawview;

public interface Controllable {

    public void start();

    public void stop();

}
