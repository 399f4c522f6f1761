package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * Body of assigning homework by unit.
 */
@Data
public class UnitHomeworkRequest implements Serializable {
}
