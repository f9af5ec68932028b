/*
 * Maps a JSON object whose keys are the digits "1", "2" and "3" onto three typed section fields. A
 * key that is absent leaves its field null.
 */
package com.zentevia.asiaplay.cloud.model.webCms;

import com.google.gson.annotations.SerializedName;

public class BType{

	/**
	 * Gson matches the literal JSON key "1" to this field. The Java name first exists only for the
	 * accessors.
	 */
	@SerializedName("1")
	private FirstSection first;

    @SerializedName("2")
    private SecondSection second;

    @SerializedName("3")
    private ThirdSection third;

	public void setFirst(FirstSection first){
		this.first = first;
	}

	public FirstSection getFirst(){
		return first;
	}

    public SecondSection getSecond() {
        return second;
    }

    public void setSecond(SecondSection second) {
        this.second = second;
    }

    public ThirdSection getThird() {
        return third;
    }

    public void setThird(ThirdSection third) {
        this.third = third;
    }

    @Override
 	public String toString(){
		return 
			"BType{" + 
			",1 = '" + first + '\'' + 
			",2 = '" + second + '\'' +
			",3 = '" + third + '\'' +
			"}";
		}
}
