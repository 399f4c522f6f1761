/*
 * Has no fields, so only its type carries meaning to a receiver.
 */
package com.alvodex.teacher.event;

/**
 * @Description 资源包返回
 */
public class ResourcePackageBackEvent {
    public ResourcePackageBackEvent() {
    }
}
