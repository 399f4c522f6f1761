/*
 * Describes one section of an exam: an English title, a Chinese title and the per-question results
 * that belong to it. CompositionExamReport keeps these in its part list. The nested
 * PartQuestionResult holds one question's id, content, types, recognized answer text and images,
 * recommended answers and a correctness value. It also holds the same supervisor-delete flag and
 * reason as CompositionAdvice. All members are plain mutable fields with no checks, so nulls pass
 * through and list getters hand back the stored list.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExamPart implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChinese_title() {
        return chinese_title;
    }

    public void setChinese_title(String chinese_title) {
        this.chinese_title = chinese_title;
    }

    public List<PartQuestionResult> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<PartQuestionResult> questionList) {
        this.questionList = questionList;
    }

    private String chinese_title;
    /**
     * Typed as the List interface, so any List implementation can be set here. The nested class
     * keeps its image list as an ArrayList instead.
     */
    private List<PartQuestionResult> questionList;


    /**
     * Static, so instances need no enclosing ExamPart and can be built on their own. It must
     * implement Serializable itself, because serializing an ExamPart also serializes every element
     * of questionList.
     */
    public static class PartQuestionResult implements Serializable {
        private boolean supervisorHasDelete;

        public boolean isSupervisorHasDelete() {
            return supervisorHasDelete;
        }

        public void setSupervisorHasDelete(boolean supervisorHasDelete) {
            this.supervisorHasDelete = supervisorHasDelete;
        }

        public String getSupervisorDeleteReason() {
            return supervisorDeleteReason;
        }

        public void setSupervisorDeleteReason(String supervisorDeleteReason) {
            this.supervisorDeleteReason = supervisorDeleteReason;
        }

        private String supervisorDeleteReason;
        private String questionId;
        private String questionContent;
        private String questionType;
        private String answerType;
        /**
         * Correctness is a string, not a boolean, so its accepted values are whatever the producer
         * writes; nothing here parses or checks it.
         */
        private String answerIsCorrect;
        private String answerRecognizedContent;
        private ArrayList<String> answerRecognizedImage;
        private List<String> answersRecommendContent;

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public String getQuestionContent() {
            return questionContent;
        }

        public void setQuestionContent(String questionContent) {
            this.questionContent = questionContent;
        }

        public String getQuestionType() {
            return questionType;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        public String getAnswerType() {
            return answerType;
        }

        public void setAnswerType(String answerType) {
            this.answerType = answerType;
        }

        public String getAnswerIsCorrect() {
            return answerIsCorrect;
        }

        public void setAnswerIsCorrect(String answerIsCorrect) {
            this.answerIsCorrect = answerIsCorrect;
        }

        public String getAnswerRecognizedContent() {
            return answerRecognizedContent;
        }

        public void setAnswerRecognizedContent(String answerRecognizedContent) {
            this.answerRecognizedContent = answerRecognizedContent;
        }

        public ArrayList<String> getAnswerRecognizedImage() {
            return answerRecognizedImage;
        }

        public void setAnswerRecognizedImage(ArrayList<String> answerRecognizedImage) {
            this.answerRecognizedImage = answerRecognizedImage;
        }

        public List<String> getAnswersRecommendContent() {
            return answersRecommendContent;
        }

        public void setAnswersRecommendContent(List<String> answersRecommendContent) {
            this.answersRecommendContent = answersRecommendContent;
        }
    }
}
