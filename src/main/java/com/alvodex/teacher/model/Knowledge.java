/*
 * Holds two string lists, one of international and one of national knowledge items. Lombok @Data
 * adds getters, equals, hashCode and toString to the explicit setters.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class Knowledge implements Serializable {

    private List<String> internationalKnowledge;
    private List<String> nationalKnowledge;

    public void setInternationalKnowledge(List<String> internationalKnowledge) {
        this.internationalKnowledge = internationalKnowledge;
    }

    public void setNationalKnowledge(List<String> nationalKnowledge) {
        this.nationalKnowledge = nationalKnowledge;
    }

}
