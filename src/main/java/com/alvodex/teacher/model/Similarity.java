package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 两段文字的相似度
 */
public class Similarity implements Serializable {
}
