/*
 * Serializable holder for a list of Long ids, with accessors generated by Lombok.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class AcceptInviteModel implements Serializable {
    public List<Long> ids;
}
