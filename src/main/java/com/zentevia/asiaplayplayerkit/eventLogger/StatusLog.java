/*
 * Holds four string values (a report id, a status, and speed test and traceroute results) and
 * packs them into a JSON object with getStatusLog; the setters may be called in any order
 * beforehand.
 */
package com.zentevia.asiaplayplayerkit.eventLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusLog {
    private String reportId;
    private String status;
    private String speedTest;
    private String traceRoute;

    public String getReportId() {
        return reportId;
    }

    public String getSpeedTest() {
        return speedTest;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Each call makes a new JSONObject; the speedtest and traceroute keys are single lowercase
     * words, and a field never set stays null, so org.json leaves its key out.
     */
    public JSONObject getStatusLog() throws JSONException {
        JSONObject statusLogJson = new JSONObject();
        statusLogJson.put("report_id", getReportId());
        statusLogJson.put("status", getStatus());
        statusLogJson.put("speedtest", getSpeedTest());
        statusLogJson.put("traceroute", getTraceRoute());
        return statusLogJson;
    }

    public String getTraceRoute() {
        return traceRoute;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public void setSpeedTest(String speedTest) {
        this.speedTest = speedTest;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTraceRoute(String traceRoute) {
        this.traceRoute = traceRoute;
    }
}
