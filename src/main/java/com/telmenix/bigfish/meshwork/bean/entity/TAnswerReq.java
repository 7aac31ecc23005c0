package com.telmenix.bigfish.meshwork.bean.entity;

import java.util.List;

/**
 * Answers to the tongue check questions, sent as JSON in the answer field of checkQuestionContent.
 */
public class TAnswerReq {
    private String outId;
    private List<InquiryAnswersDTO> inquiryAnswers;

    public String getOutId() {
        return outId;
    }

    public void setOutId(String outId) {
        this.outId = outId;
    }

    public List<InquiryAnswersDTO> getInquiryAnswers() {
        return inquiryAnswers;
    }

    public void setInquiryAnswers(List<InquiryAnswersDTO> inquiryAnswers) {
        this.inquiryAnswers = inquiryAnswers;
    }

    /**
     * One chosen answer: the question's index and the answer's code.
     */
    public static class InquiryAnswersDTO {
        private String questionIndex;
        private String answerCode;

        public String getQuestionIndex() {
            return questionIndex;
        }

        public void setQuestionIndex(String questionIndex) {
            this.questionIndex = questionIndex;
        }

        public String getAnswerCode() {
            return answerCode;
        }

        public void setAnswerCode(String answerCode) {
            this.answerCode = answerCode;
        }
    }
}
