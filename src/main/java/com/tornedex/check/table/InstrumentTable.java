/*
 * Static lookup tables for the instrument screens. The Type enum describes each measurement
 * category with display texts, a binding flag, an integer min/max and an image sequence. Range
 * gives decimal bounds per measured item, and Model lists concrete devices, each pointing at one
 * Type. Callers resolve a Type or Model from a code or name with the static finders, which scan
 * values() in declaration order and return the first match or null. All fields sit on enum
 * singletons, so every setter overwrites them for the whole process and later lookups see the
 * change.
 */
package com.tornedex.check.table;

import com.tornedex.check.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves only as a namespace for the three nested enums and has no state or methods of its own.
 */
public class InstrumentTable {

	/**
	 * value : 类型值
	 * code : 类型代码
	 * name : 类型名称
	 * instrumentName : 仪器名称
	 * needBind : 是否需要绑定
	 * srcId : 资源ID，用于图形显示
	 * min : 系统支持的最小值
	 * max : 系统支持的最大值
	 * measureSrcId : 测量流程图片ID
	 */
	public static enum Type implements Serializable{
		/**
		 * Arguments follow the constructor order: value, code, name, instrumentName, isNeedBind,
		 * srcId, min, max, then the measureSrcId image array; UC, PAPER, GUT and DA carry 0 for
		 * both min and max.
		 */
		GLU(1,"GLU","血糖","血糖分析仪",true, R.mipmap.glu, 0,35
				,new int[]{R.mipmap.open,R.mipmap.ble_scan,R.mipmap.pb_20b_test_start,R.mipmap.pb_20b_test_completed}),
		BP(2,"BP","血压","臂式电子血压计",true, R.mipmap.bp, 0,300
				,new int[]{R.mipmap.bp_open,R.mipmap.ble_scan,R.mipmap.ble_connected,R.mipmap.ble_connected}),
		UC(3,"UC","尿液","尿液分析仪",true, R.mipmap.uc, 0,0
				,new int[]{R.mipmap.uc32b_open,R.mipmap.ble_scan,R.mipmap.uc32b_test_start,R.mipmap.uc32b_test_completed}),
		BF(4,"BF","血脂","血脂分析仪", true,R.mipmap.bf, 0,13
				,new int[]{R.mipmap.bf_open,R.mipmap.ble_scan,R.mipmap.ble_connected,R.mipmap.ble_connected}),
		HGB(5,"HGB","血红蛋白","血红蛋白分析仪",true, R.mipmap.hgb, 40,300
				,new int[]{R.mipmap.hgb_open,R.mipmap.ble_scan,R.mipmap.ble_connected,R.mipmap.ble_connected}),
		UA(6,"UA","尿酸","尿酸分析仪",true, R.mipmap.ua, 100,1200
				,new int[]{R.mipmap.ua_open,R.mipmap.ble_scan,R.mipmap.ble_connected,R.mipmap.ble_connected}),
		BMI(7,"BMI","体脂","体脂秤",false, R.mipmap.weight, 20,100
				,new int[]{}),
		PAPER(8,"PAPER","试纸扫描","试纸扫描",false, R.mipmap.paper_scanning, 0,0
				,new int[]{}),
		GUT(9,"GUT","血糖/尿酸/胆固醇","血糖/尿酸/胆固醇分析仪",false, R.mipmap.gut, 0,0
				,new int[]{R.mipmap.gut_open,R.mipmap.ble_scan,R.mipmap.ble_connected,R.mipmap.ble_connected}),
		TEMP(10,"TEMP","体温","智能体温贴",true, R.mipmap.temp, 25,45
				,new int[]{R.mipmap.temp_open,R.mipmap.ble_scan}),
		DA(11,"DA","洁牙仪","可视化洁牙仪",false, R.mipmap.ds, 0,0
				,new int[]{});
		private int[] courseSrcId;
		private int value;
		private String code;
		private String name;
		private String instrumentName;
		private boolean isNeedBind;
		private int srcId;
		private int min;
		private int max;
		/**
		 * Four entries for most types, two for TEMP and an empty array for BMI, PAPER and DA, so
		 * code that indexes into it must check its length first.
		 */
		private int[] measureSrcId;
		private Type(int value, String code, String name,String instrumentName,boolean isNeedBind, int srcId,int min,
				int max,int[] measureSrcId) {
			this.value = value;
			this.code = code;
			this.name = name;
			this.instrumentName = instrumentName;
			this.isNeedBind = isNeedBind;
			this.srcId = srcId;
			this.min = min;
			this.max = max;
			this.measureSrcId = measureSrcId;
		}
		public int getValue() {
			return value;
		}
		public void setValue(int value) {
			this.value = value;
		}
		public String getCode() {
			return code;
		}
		public void setCode(String code) {
			this.code = code;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getInstrumentName() {
			return instrumentName;
		}
		public void setInstrumentName(String instrumentName) {
			this.instrumentName = instrumentName;
		}
		public boolean isNeedBind() {
			return isNeedBind;
		}
		public void setNeedBind(boolean isNeedBind) {
			this.isNeedBind = isNeedBind;
		}
		public int getSrcId() {
			return srcId;
		}
		public void setSrcId(int srcId) {
			this.srcId = srcId;
		}
		public int getMin() {
			return min;
		}
		public void setMin(int min) {
			this.min = min;
		}
		public int getMax() {
			return max;
		}
		public void setMax(int max) {
			this.max = max;
		}
		/**
		 * Returns the stored array itself, so writing into it changes the images of that constant
		 * for every caller.
		 */
		public int[] getMeasureSrcId() {
			return measureSrcId;
		}
		public void setMeasureSrcId(int[] measureSrcId) {
			this.measureSrcId = measureSrcId;
		}
		/**
		 * 根据类型名称获取类型
		 */
		public static Type getTypeByName(String name) {
			// Matches on the name field with equals, so a null argument yields null rather than an
			// exception as long as no constant's name has been set to null; the same holds for
			// getTypeByCode.
			for(Type type : Type.values()){
				if(type.getName().equals(name)){
					return type;
				}
			}
			return null;
		}
		/**
		 * 根据类型代码获取类型
		 */
		public static Type getTypeByCode(String code) {
			for(Type type : Type.values()){
				if(type.getCode().equals(code)){
					return type;
				}
			}
			return null;
		}


	}

	/**
	 * 测量范围
	 */
	public static enum Range implements Serializable{
		/**
		 * Unlike Type.min and Type.max these bounds are doubles and are kept per measured item,
		 * e.g. GLU spans 0.6 to 33.3 here while Type.GLU holds 0 to 35.
		 */
		GLU("GLU",0.6,33.3),
		TC("TC",2.59,12.93),
		TG("TG",0.51,7.34),
		HDL("HDL",0.39,2.59),
		LDL("LDL",1.29,5.18),
		CHD("CHD",0,100),
		UA("UA",119,1190),
		HGB("HGB",40,265),
		SBP("SBP",0,299),
		DBP("DBP",0,299),
		HR("HR",0,199),
		TEMP("TEMP",32,42),
		WEIGHT("WEIGHT",20,100),
		FATRATE("FATRATE",0,100);
		private String code;
		private double min;
		private double max;
		private Range(String code,double min,double max){
			this.code = code;
			this.min = min;
			this.max = max;
		}

		public String getCode(){
			return this.code;
		}
		public void setCode(String code){
			this.code = code;
		}
		public double getMin(){
			return this.min;
		}
		public void setMin(double min){
			this.min = min;
		}
		public double getMax(){
			return this.max;
		}
		public void setMax(double max){
			this.max = max;
		}
	}

	/**
	 * Each device model carries a value, a display code, its owning Type, binding and validity
	 * flags, a Bluetooth name string, an image id and guide image ids.
	 */
	public static enum Model implements Serializable{
		/**
		 * value is not unique: URIT_80 and PG_20B share 1, five models share 9 and four share 14,
		 * so value cannot identify a model, while code is distinct for every constant.
		 */
		URIT_80(1,"URIT-80",Type.GLU,true,true,"UritBG", R.mipmap.urit_80,new int[]{R.mipmap.urit_80_guide1,R.mipmap.urit_80_guide2,R.mipmap.urit_80_guide3,R.mipmap.urit_80_guide4}),
		PG_20B(1,"PG-20B",Type.GLU,true,true,"UritBG", R.mipmap.pg_20b,new int[]{R.mipmap.urit_80_guide1,R.mipmap.urit_80_guide2,R.mipmap.urit_80_guide3,R.mipmap.urit_80_guide4}),
		U80T(2,"U80T",Type.BP,true,true,"Bluetooth BP", R.mipmap.u80t,new int[]{}),
		URIT_31(3,"URIT-31",Type.UC,true,true,"URIT-31", R.mipmap.uc32a,new int[]{}),
		UC_32A(4,"UC-32A",Type.UC,true,true,"DEV_", R.mipmap.uc32a,new int[]{}),
		UC_32B(5,"UC-32B",Type.UC,true,true,"DEV_", R.mipmap.uc32b,new int[]{}),
		PFS_30(6,"PFS-30",Type.BF,true,true,"PFS-30", R.mipmap.pfs_30,new int[]{R.mipmap.pfs_30_guide1,R.mipmap.pfs_30_guide2,R.mipmap.pfs_30_guide3,R.mipmap.pfs_30_guide4}),
		PH_01(7,"PH-01",Type.HGB,true,true,"Urit_PH-01", R.mipmap.ph_01,new int[]{R.mipmap.ph_01_guide1,R.mipmap.ph_01_guide2,R.mipmap.ph_01_guide3,R.mipmap.ph_01_guide4}),
		URIT_15(8,"URIT-15",Type.HGB,true,true,"Urit_U15", R.mipmap.urit_15,new int[]{}),
		URTI_10(9,"URIT-10",Type.UA,true,false,"UritBG", R.mipmap.urit_10,new int[]{}),
		PB_50(9,"PB-50",Type.UA,true,true,"PB-50", R.mipmap.pb_50,new int[]{}),
		PB_51(9,"PB-51",Type.UA,true,true,"PB-51", R.mipmap.pb_51,new int[]{}),
		PA_11(9,"PA-11",Type.UA,true,true,"PA-11", R.mipmap.pa_11,new int[]{}),
		PA_16(9,"PA-16",Type.UA,true,true,"PA-16", R.mipmap.pa_16,new int[]{}),
		HC_PAPER(10,"HC系列",Type.PAPER,false,false,"", R.mipmap.paper_scanning,new int[]{}),
		HC_PAPER_NEW(11,"HC新试纸系列",Type.PAPER,false,false,"", R.mipmap.paper_scanning,new int[]{}),
		CDV_PAPER(14,"CDV试纸系列",Type.PAPER,false,false,"", R.mipmap.paper_scanning,new int[]{}),
		HCG_PAPER(14,"HCG试纸系列",Type.PAPER,false,false,"", R.mipmap.paper_scanning,new int[]{}),
		SC130(12,"SC130",Type.BMI,false,true,"", R.mipmap.sc130,new int[]{R.mipmap.bmi_course1,R.mipmap.bmi_course2,R.mipmap.bmi_course3,
				R.mipmap.bmi_course4,R.mipmap.bmi_course5,R.mipmap.bmi_course6,R.mipmap.bmi_course7,R.mipmap.bmi_course8,
				R.mipmap.bmi_course9,R.mipmap.bmi_course10}),
		PD_60(13,"PD-60",Type.GUT,false,false,"PD-60", R.mipmap.pd_60,new int[]{}),
		URAY_TEMP(14,"URAY_TEMP",Type.TEMP,true,true,"Uray_Temperature", R.mipmap.uray_temperature,new int[]{}),
		MMC_T201(14,"MMC-T201-2",Type.TEMP,true,false,"MMC-T201-2", R.mipmap.uray_temperature,new int[]{}),
		DA_2(15,"DA-2",Type.DA,false,true,"", R.mipmap.ds_275,new int[]{});
		private int value;
		private String code;
		private Type type;
		/**
		 * Set per model and independent of Type.isNeedBind; the three list finders below filter on
		 * this flag together with isValid.
		 */
		private boolean isNeedBind;
		/**
		 * Models with false here (URTI_10, the four paper series, PD_60 and MMC_T201) are skipped
		 * by every finder, so they can only be reached through the constant itself.
		 */
		private boolean isValid;
		/**
		 * Not unique either: URIT_80, PG_20B and URTI_10 share one string, UC_32A and UC_32B share
		 * another, and the paper models, SC130 and DA_2 hold an empty string.
		 */
		private String bluetoothNameStart;
		private int srcId;
		private int[] guideId;
		private Model(int value, String code, Type type,boolean isNeedBind,boolean isValid,String bluetoothNameStart
				,int srcId, int[] guideId){
			this.value = value;
			this.code = code;
			this.type = type;
			this.isNeedBind = isNeedBind;
			this.isValid = isValid;
			this.bluetoothNameStart = bluetoothNameStart;
			this.srcId = srcId;
			this.guideId = guideId;

		}
		public int getValue() {
			return value;
		}
		public void setValue(int value) {
			this.value = value;
		}
		public String getCode() {
			return code;
		}
		public void setCode(String code) {
			this.code = code;
		}
		public Type getType() {
			return type;
		}
		public void setType(Type type) {
			this.type = type;
		}

		public boolean isNeedBind() {
			return isNeedBind;
		}
		public void setNeedBind(boolean isNeedBind) {
			this.isNeedBind = isNeedBind;
		}
		public boolean isValid() {
			return isValid;
		}
		public void setValid(boolean isValid) {
			this.isValid = isValid;
		}

		public String getBluetoothNameStart() {
			return bluetoothNameStart;
		}
		public void setBluetoothNameStart(String bluetoothNameStart) {
			this.bluetoothNameStart = bluetoothNameStart;
		}
		public int getSrcId() {
			return srcId;
		}
		public void setSrcId(int srcId) {
			this.srcId = srcId;
		}
		public int[] getGuideId() {
			return guideId;
		}
		public void setGuideId(int[] guideId) {
			this.guideId = guideId;
		}
		/**
		 * Keeps valid models whose Type is the given one and whose binding flag equals isNeedBind,
		 * in declaration order; e.g. Type.UA with true gives PB_50, PB_51, PA_11 and PA_16 because
		 * URTI_10 is invalid, and Type.PAPER with false gives an empty list.
		 */
		public static List<Model> getModelsByType(Type type,boolean isNeedBind){
			List<Model> models = new ArrayList<Model>();
			for(int i=0;i<Model.values().length;i++){
				Model model = Model.values()[i];
				if(model.getType()==type && model.isNeedBind == isNeedBind && model.isValid){
					models.add(model);
				}
			}
			return models;
		}
		/**
		 * Builds a new list of every valid model that needs binding, in declaration order.
		 */
		public static List<Model> getModelsNeedBind(){
			List<Model> models = new ArrayList<Model>();
			for(Model model : Model.values()){
				if(model.isNeedBind && model.isValid){
					models.add(model);
				}
			}
			return models;
		}
		/**
		 * With the current flags only SC130 and DA_2 qualify, since every other model without
		 * binding is invalid.
		 */
		public static List<Model> getModelsUnNeedBind(){
			List<Model> models = new ArrayList<Model>();
			for(Model model : Model.values()){
				if(!model.isNeedBind && model.isValid){
					models.add(model);
				}
			}
			return models;
		}
		/**
		 * Returns the first valid model whose code equals the argument, or null; an invalid
		 * model's code such as "PD-60" also yields null.
		 */
		public static Model getModelByCode(String code) {
			for(Model model : Model.values()){
				if(model.code.equals(code) && model.isValid){
					return model;
				}
			}
			return null;
		}
	}
}
