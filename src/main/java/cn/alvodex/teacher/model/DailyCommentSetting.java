package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * Body of the daily comment setting request.
 */
@Data
public class DailyCommentSetting implements Serializable {
}
