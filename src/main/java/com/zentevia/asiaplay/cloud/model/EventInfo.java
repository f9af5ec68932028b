package com.zentevia.asiaplay.cloud.model;

import unnamed.bt7;

/**
 * Dates are kept as raw strings. Local and English text sit side by side, and callers pick one.
 */
public class EventInfo {

    @bt7("nameLocal")
    public String nameLocal;

    @bt7("descriptionLocal")
    public String descriptionLocal;

    @bt7("startDate")
    public String startDate;

    @bt7("endDate")
    public String endDate;

    @bt7("nameEng")
    public String nameEng;

    @bt7("descriptionEng")
    public String descriptionEng;

    @bt7("urlLocal")
    public String urlLocal;

    @bt7("urlEng")
    public String urlEng;


}
