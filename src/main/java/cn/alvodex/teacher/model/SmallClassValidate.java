/*
 * Lombok bean holding a status code, its description and a ClassInfo, with getters, setters,
 * equals, hashCode and toString generated.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * 验证小班码是否有效的实体
 */
@Data
public class SmallClassValidate implements Serializable {
    private String statusDesc;//验证码的信息
    private int status;//验证码的状态码
    private ClassInfo classInfo;//验证通过时的班级信息实体
}
