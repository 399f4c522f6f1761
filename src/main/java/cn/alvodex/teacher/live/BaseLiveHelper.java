/*
 * Empty abstract base type that LiveHelper extends; it declares no members.
 */
package cn.alvodex.teacher.live;

public abstract class BaseLiveHelper {
}
