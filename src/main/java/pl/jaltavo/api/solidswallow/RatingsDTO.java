/*
 * A write-only data holder. Setters fill private fields, Jackson reads those fields directly
 * because field visibility is ANY, and NON_NULL drops any field still null at serialisation. Only
 * the values a caller has set therefore appear in the JSON.
 */
package pl.jaltavo.api.solidswallow;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

/**
 * One rating as sent to the tracking backend; Jackson writes the fields under their own names and
 * leaves out the unset ones (tid, survey).
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RatingsDTO {

    /**
     * Every value, the rating included, is a string, and no setter checks or converts its input.
     */
    private String sid;
    private String cid;
    private String did;
    private String app;
    private String rate;
    private String brnch;
    private String prtnr;
    private String tid;
    private String date;
    /**
     * Written as a nested object under the key survey.
     */
    private Survey survey;

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setBrnch(String brnch) {
        this.brnch = brnch;
    }

    public void setPrtnr(String prtnr) {
        this.prtnr = prtnr;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setSurvey(Survey survey) {
        this.survey = survey;
    }

    /**
     * The answers to the survey of the given version, 1 for yes and 0 for no.
     */
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
    public static class Survey {

        /**
         * Jackson writes these private fields without getters, through the field visibility set on
         * this nested class.
         */
        private String version;
        /**
         * setAnswers keeps the caller's list object itself, so later changes to that list show up
         * when the DTO is serialised.
         */
        private List<Integer> answers;

        public void setVersion(String version) {
            this.version = version;
        }

        public void setAnswers(List<Integer> answers) {
            this.answers = answers;
        }
    }
}
