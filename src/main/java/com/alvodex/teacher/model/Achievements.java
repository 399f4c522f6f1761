package com.alvodex.teacher.model;

import cn.alvodex.teacher.model.Achievement;

/**
 * 课上学到的单词和短语，与 cn 的 Achievement 相同
 */
public class Achievements extends Achievement {
}
