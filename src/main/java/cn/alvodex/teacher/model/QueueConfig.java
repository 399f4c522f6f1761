/*
 * Lombok bean holding an id plus the names and URLs of a log queue and an event queue, with a
 * fixed serialVersionUID.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class QueueConfig implements Serializable {
    private static final long serialVersionUID = 1L;
    private Long _id;
    private String log_queue_url;
    private String log_queue_name;
    private String event_queue_url;
    private String event_queue_name;
}
