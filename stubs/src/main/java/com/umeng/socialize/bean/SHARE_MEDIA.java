/* Stand-in for the Umeng social SDK (not served here): the platform of a third-party login; no platform login is available here, so there are no values. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
}
