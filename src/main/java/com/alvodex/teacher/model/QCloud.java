package com.alvodex.teacher.model;

import cn.alvodex.teacher.model.QcloudConfig;

/**
 * 腾讯云账号（identifier）和签名，与 cn 的 QcloudConfig 相同
 */
public class QCloud extends QcloudConfig {
}
