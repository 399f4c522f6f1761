/*
 * Value object with nine string fields, of which five have getters and none has a setter. equals,
 * hashCode and toString each cover all nine fields. Because equals and hashCode use the same
 * fields, equal objects always hash alike. Both also treat two null fields as matching. Kotlin's
 * Intrinsics.areEqual gives the null-safe field comparison.
 */
package cn.alvodex.teacher.model;

import kotlin.jvm.internal.Intrinsics;

public final class Pronunciation {

    private String type;
    private String english;
    private String video;
    private String explanation;
    private String sub_type;
    private String image;
    private String voice;
    private String explain_audio;
    private String explain_text;

    public final String getEnglish() {
        return this.english;
    }

    public final String getExplanation() {
        return this.explanation;
    }

    public final String getSubType() {
        return this.sub_type;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getVoice() {
        return this.voice;
    }


    /**
     * Returns true at once for the same instance and false for null or another type. Otherwise it
     * compares each field pair null-safely in declaration order and stops at the first mismatch.
     */
    @Override
    public boolean equals(Object o) {
        return this != o ? (o instanceof Pronunciation ? Intrinsics.areEqual(this.type, ((Pronunciation) o).type) && Intrinsics.areEqual(this.english, ((Pronunciation) o).english) && Intrinsics.areEqual(this.video, ((Pronunciation) o).video) && Intrinsics.areEqual(this.explanation, ((Pronunciation) o).explanation) && Intrinsics.areEqual(this.sub_type, ((Pronunciation) o).sub_type) && Intrinsics.areEqual(this.image, ((Pronunciation) o).image) && Intrinsics.areEqual(this.voice, ((Pronunciation) o).voice) && Intrinsics.areEqual(this.explain_audio, ((Pronunciation) o).explain_audio) && Intrinsics.areEqual(this.explain_text, ((Pronunciation) o).explain_text) : false) : true;
    }


    /**
     * Folds the fields in declaration order as result = (result + h) * 31, with h = 0 for a null
     * field. For example, if type hashes to 1, english to 2 and the rest are null, this gives 31,
     * then (31 + 2) * 31 = 1023, and each later null field multiplies by 31 again. Int overflow
     * wraps silently.
     */
    @Override
    public int hashCode() {
        String value = this.type;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.english;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.video;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.explanation;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.sub_type;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.image;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.voice;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.explain_audio;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.explain_text;
        // The last field is added without a final multiply by 31.
        return result + (value != null ? value.hashCode() : 0);
    }


    /**
     * Lists all nine fields by their raw names, including the four that have no getter.
     */
    @Override
    public String toString() {
        return "Pronunciation(type=" + this.type + ", english=" + this.english + ", video=" + this.video + ", explanation=" + this.explanation + ", sub_type=" + this.sub_type + ", image=" + this.image + ", voice=" + this.voice + ", explain_audio=" + this.explain_audio + ", explain_text=" + this.explain_text + ")";
    }
}
