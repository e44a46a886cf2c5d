/*
 * Two small enums for the temperature feature. RingingTone pairs a display name with an audio file
 * name and can be listed or found by that name. BabySymptom holds pairs of string resource ids
 * that are turned into text only when read. Both finders scan values() in declaration order and
 * return null when nothing matches.
 */
package com.tornedex.check.table;

import com.tornedex.check.R;
import com.tornedex.common.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class TempTable {
    /**
     * 铃声
     */
    public static enum RingingTone {
	    /**
	     * name is what getNames lists and getRingingToneByName matches; resourceName is the audio
	     * file name.
	     */
	    ONE("铃声1","alarmOne.mp3"),TWO("铃声2","alarmTwo.mp3"),THREE("铃声3","alarmThree.mp3");
	    private String name;
	    private String resourceName;
	    private RingingTone(String name,String resourceName){
	    	this.name = name;
	    	this.resourceName = resourceName;
	    }
	    public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getResourceName() {
			return resourceName;
		}

		public void setResourceName(String resourceName) {
			this.resourceName = resourceName;
		}

		/**
	     * 获取铃声名称列表
	     */
		public static List<String> getNames(){
			// Returns the three names in declaration order, ONE first, in a new list on each call,
			// so callers may modify it.
			List<String> names = new ArrayList<String>();
			for(RingingTone ringingTone : RingingTone.values()){
				names.add(ringingTone.getName());
			}
			return names;
		}

		/**
		 * 通过铃声名称获取铃声
		 */
		public static RingingTone getRingingToneByName(String name) {
			for(RingingTone ringingTone : RingingTone.values()){
				if(ringingTone.getName().equals(name)){
					return ringingTone;
				}
			}
			return null;
		}
	}
    
    
    /**
     * 婴儿症状
     */
    public static enum BabySymptom {
	FX(R.string.string_fx,R.string.string_fx_measure), TT(R.string.string_tt,R.string.string_tt_measure), HXJC(R.string.string_hxjc,R.string.string_hxjc_measure)
	, COUGH(R.string.string_cough,R.string.string_cough_measure), HC(R.string.string_hc,R.string.string_hc_measure)
	, JSWM(R.string.string_jswm,R.string.string_jswm_measure), PZ(R.string.string_pz,R.string.string_pz_measure)
	, SZMSBL(R.string.string_szmsbl,R.string.string_szmsbl_measure), OT(R.string.string_ot,R.string.string_ot_measure)
	, SZCC(R.string.string_szcc,R.string.string_szcc_measure), YHT(R.string.string_yht,R.string.string_yht_measure);


	private String symptom;
	private String symptomDes;
	private int symptomId;
	private int symptomDesId;

	BabySymptom (int symptomId,int symptomDesId){
		this.symptomId = symptomId;
		this.symptomDesId = symptomDesId;
	}

	/**
	 * Resolves the text through the application context on each call, so the result follows the
	 * resources active at that moment.
	 */
	public String getSymptom () {
		return BaseApplication.getContex().getString(this.symptomId);
	}

	public void setSymptom (String symptom) {
		this.symptom = symptom;
	}

	public String getSymptomDes () {
		return BaseApplication.getContex().getString(this.symptomDesId);
	}

	public void setSymptomDes (String symptomDes) {
	 this.symptomDes = symptomDes;
	}

	/**
	 * Compares against the resolved text, so the argument must be the symptom text in the
	 * currently resolved language, not a constant name such as "FX".
	 */
	public static BabySymptom getTempSymptomBySymptom(String symptom) {
	for (BabySymptom item : BabySymptom.values()) {
	    if (item.getSymptom().equals(symptom)) {
		    return item;
		}
	}
	return null;
	}
    }

}
