package com.alvodex.teacher.event;

/**
 * 个人资料更新（被修改的属性），沿用 cn 包里的同名事件；
 * 继承它，所以订阅 cn 事件的一方也能收到这里发出的更新。
 */
public class UpdateProfile extends cn.alvodex.teacher.event.UpdateProfile {
}
