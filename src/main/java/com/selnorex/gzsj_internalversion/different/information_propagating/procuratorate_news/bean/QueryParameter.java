/*
 * Holds the filter and paging values for a list query as plain strings: a title, keywords, a date
 * range, and a start position with a page size. All six values, the numeric ones included, are
 * kept as strings, so they can go straight into a string-to-string request map like the one
 * CheckAudioActivity builds. The class does no checking or conversion of its own.
 */
package com.selnorex.gzsj_internalversion.different.information_propagating.procuratorate_news.bean;

public class QueryParameter {
    private String title;
    private String keyWords;
    private String beginDate;
    private String endDate;
    /**
     * begin and max are strings, so a caller must turn numbers into text first, as
     * CheckAudioActivity does with String.valueOf for keys of the same names.
     */
    private String begin;
    private String max;

    /**
     * The empty constructor leaves every field null until the setters fill them in.
     */
    public QueryParameter() {
    }

    public QueryParameter(String title, String keyWords, String beginDate, String endDate, String begin, String max) {
        this.title = title;
        this.keyWords = keyWords;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.begin = begin;
        this.max = max;
    }

    public String getBegin() {
        return begin;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public String getMax() {
        return max;
    }

    public String getTitle() {
        return title;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // The output shows every field in single quotes, so null prints as 'null', which tells an
        // unset value apart from an empty string.
        return "QueryParameter{" +
                "title='" + title + '\'' +
                ", keyWords='" + keyWords + '\'' +
                ", beginDate='" + beginDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", begin='" + begin + '\'' +
                ", max='" + max + '\'' +
                '}';
    }
}
