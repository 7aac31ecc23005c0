/*
 * Returns the follow-up questions of a tongue check as a flag plus a list, where each QuestionsDTO
 * pairs an index with its text and answer options. questionIndex is a String here, as it is in
 * TAnswerReq.InquiryAnswersDTO, so it can be copied into an answer without conversion. Nothing is
 * checked or derived.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

import java.util.List;

/**
 * Follow-up questions of a tongue check (/app/record/hospital/getQuestionOk).
 */
public class TQuestionResp {
    /**
     * An int that defaults to 0 when absent. This class does not tie it to whether questions is
     * empty, so callers should check both.
     */
    private int is_question;
    private List<QuestionsDTO> questions;

    public int getIs_question() {
        return is_question;
    }

    public void setIs_question(int is_question) {
        this.is_question = is_question;
    }

    public List<QuestionsDTO> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionsDTO> questions) {
        this.questions = questions;
    }

    /**
     * One question; answerOptions lists its answer codes.
     */
    public static class QuestionsDTO {
        private String questionIndex;
        private String questionContent;
        /**
         * A single String rather than a list, so the caller must split out the codes it contains.
         */
        private String answerOptions;

        public String getQuestionIndex() {
            return questionIndex;
        }

        public void setQuestionIndex(String questionIndex) {
            this.questionIndex = questionIndex;
        }

        public String getQuestionContent() {
            return questionContent;
        }

        public void setQuestionContent(String questionContent) {
            this.questionContent = questionContent;
        }

        public String getAnswerOptions() {
            return answerOptions;
        }

        public void setAnswerOptions(String answerOptions) {
            this.answerOptions = answerOptions;
        }
    }
}
