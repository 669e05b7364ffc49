/*
 * Static checks for user input: numeric and postal formats, phone, mobile and e-mail patterns, 15-
 * and 18-character ID numbers with their check character, name and character-class tests, and
 * password rules. Several checks build on simpler ones: isZipCode on isInteger, isBankAmountCode
 * on isNumber, and trim on isLetter. Both ID consistency checks call checkIdCard before slicing
 * fields out of the number, and checkIdCard validates the last character through getVerifyBit. No
 * state is kept between calls.
 */
package com.lanvibex.widgets;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 工具类
 */
public class CheckUtil {

	public static boolean isEmpty(String value) {
		return value == null || value.length() == 0 || "".equals(value);
	}

	/**
	 * Only ASCII digits count, with no sign or decimal point; null gives false, but the empty
	 * string gives true because the loop never runs.
	 */
	public static boolean isNumber(String value) {

		if (value != null) {
			for (int i = 0; i < value.length(); i++) {
				char c = value.charAt(i);
				if (!(c >= '0' && c <= '9')) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Integer.parseInt allows a leading sign and needs the value to fit an int, so "2147483648"
	 * fails; null also lands in the catch and gives false.
	 */
	public static boolean isInteger(String value) {

		try {
			Integer.parseInt(value);
			return true;

		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * The trimmed text must be 6 characters long and parse as an int, so "-12345" passes and "12
	 * 345" fails.
	 */
	public static boolean isZipCode(String zipcode) {

		if (zipcode == null || "".equals(zipcode)) {
			return false;
		}
		if (zipcode.trim().length() != 6) {
			return false;
		}
		return isInteger(zipcode.trim());
	}

	public static boolean isDouble(String value) {

		try {
			Double.parseDouble(value);
			return true;

		} catch (Exception ex) {
			return false;
		}
	}
	
	/**
	 * Digits and hyphens are allowed in any order and amount, so "--" and "" both pass.
	 */
	public static boolean isPhone(String tel)//phone验证固定电话
	{
		if(tel != null){
			// 判断是否每位都是电话类合法字符
			for (int i = 0; i < tel.length(); i++) {
				char c = tel.charAt(i);
				if (!((c >= '0' && c <= '9') || c == '-')) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * mobile must be non-null. Every alternative reduces to '1' plus one digit, so the pattern
	 * matches exactly 11 ASCII digits starting with 1.
	 */
	public static boolean isMobile(String mobile) {
		String zhengze = "^((1[0-9])|(1[^4,\\D])|(1[0-9]))\\d{9}$";
		Pattern pat = Pattern.compile(zhengze);
		Matcher mat = pat.matcher(mobile);
		return mat.matches();
	}

	public static boolean isEmail(String email) {

		String str = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
		Pattern p = Pattern.compile(str);
		Matcher m = p.matcher(email);
		return m.matches();
	}

	/**
	 * The birthday is formatted as yyyyMMdd in the default time zone and compared with characters
	 * 6-13 of an 18-character ID, or with "19" plus characters 6-11 of a 15-character one. The
	 * slicing uses idCard untrimmed, while checkIdCard trims only its own copy, so idCard must be
	 * passed without surrounding spaces.
	 */
	public static boolean checkIdCardAndBirthday(String idCard, Date birthday) {

		if (!checkIdCard(idCard)) {
			return false;
		}
		if (birthday == null) {
			return false;
		}
		String iBirthday = new SimpleDateFormat("yyyyMMdd").format(birthday);
		String sBirthday = idCard.length() == 18 ? idCard.substring(6, 14)
				: "19" + idCard.substring(6, 12);
		if (iBirthday.equals(sBirthday)) {
			return true;
		}
		return false;

	}

	/**
	 * The digit at index 16 (18 characters) or index 14 (15 characters) decides the result: odd
	 * pairs only with gender "1" and even only with "2"; any other gender string gives false.
	 */
	public static boolean checkIdCardAndGender(String idCard, String gender) {

		if (!checkIdCard(idCard)) {
			return false;
		}
		if (gender == null) {
			return false;
		}
		if (idCard.length() == 18) {
			String iGender = idCard.substring(16, 17);
			if (isInteger(iGender)) {
				int i = Integer.parseInt(iGender);
				if (i % 2 == 1 && "1".equals(gender)) {
					return true;
				} else if (i % 2 == 0 && "2".equals(gender)) {
					return true;
				}
			}

		} else if (idCard.length() == 15) {
			String iGender = idCard.substring(14, 15);
			if (isInteger(iGender)) {
				int i = Integer.parseInt(iGender);
				if (i % 2 == 1 && "1".equals(gender)) {
					return true;
				} else if (i % 2 == 0 && "2".equals(gender)) {
					return true;
				}
			}
		}
		return false;
	}

	public static boolean checkBirthday(Date birthday) {
		boolean flag = false;
		Date currentDate = new Date();
		if (birthday.getTime() <= currentDate.getTime()) {
			flag = true;
		}
		return flag;
	}

	/**
	 * This works on a trimmed copy. All 15 characters must be digits, while 18 characters may end
	 * in 'x' or 'X'. That last character is compared case-insensitively with getVerifyBit's
	 * result, which uses upper-case "X".
	 */
	public static boolean checkIdCard(String cardId) {
		if (cardId == null) {
			return false;
		}
		cardId = cardId.trim();
		if ("".equals(cardId)) {
			return false;
		}
		if (cardId.length() != 15 && cardId.length() != 18) {
			return false;
		}

		if (cardId.length() == 15) {
			for (int i = 0; i < cardId.length(); i++) {
				if (cardId.charAt(i) < '0' || cardId.charAt(i) > '9') {
					return false;
				}
			}
		} else {
			for (int i = 0; i < 18; i++) {
				if (i == 17
						&& (cardId.charAt(i) == 'x' || cardId.charAt(i) == 'X')) {
					continue;
				} else {
					if (cardId.charAt(i) < '0' || cardId.charAt(i) > '9') {
						return false;
					}
				}
			}

			// 验证最后一位是否匹配
			String verifyBit = getVerifyBit(cardId);
			if (verifyBit != null) {
				String endBit = cardId.substring(17, 18);
				if (!verifyBit.equalsIgnoreCase(endBit)) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * The full 18-character ID is required, and null or any other length returns null. 'X' parses
	 * as 10 and other non-digits throw NumberFormatException, but only the first 17 values enter
	 * the sum.
	 */
	public static String getVerifyBit(String x17Bits) {
		if (x17Bits == null) {
			return null;
		}
		if (x17Bits.length() != 18) {
			return null;
		}
		String bit = null;
		int nNum = 0;
		int[] n = new int[18];
		for (int i = 0; i < 18; i++) {
			String sNum = x17Bits.substring(i, i + 1);
			n[i] = 0;
			if ("X".equalsIgnoreCase(sNum)) {
				n[i] = 10;
			} else {
				n[i] = Integer.parseInt(sNum);
			}
		}
		// Example: seventeen 1s sum the weights to 100, and 100 % 11 = 1 maps to "0" below.
		nNum = n[0] * 7 + n[1] * 9 + n[2] * 10 + n[3] * 5 + n[4] * 8 + n[5]
				* 4 + n[6] * 2 + n[7] * 1 + n[8] * 6 + n[9] * 3 + n[10] * 7
				+ n[11] * 9 + n[12] * 10 + n[13] * 5 + n[14] * 8 + n[15] * 4
				+ n[16] * 2;

		switch (nNum % 11) {
		case 0:
			bit = "1";
			break;
		case 1:
			bit = "0";
			break;
		case 2:
			bit = "X";
			break;
		case 3:
			bit = "9";
			break;
		case 4:
			bit = "8";
			break;
		case 5:
			bit = "7";
			break;
		case 6:
			bit = "6";
			break;
		case 7:
			bit = "5";
			break;
		case 8:
			bit = "4";
			break;
		case 9:
			bit = "3";
			break;
		case 10:
			bit = "2";
			break;
		default:
			break;
		}
		return bit;
	}

	public static boolean isPolicyCode(String policyNumber) {
		return true;
	}

	public static boolean isCardCode(String codeNumber) {
		return true;
	}

	/**
	 * Up to four ASCII letters or digits are accepted; "" passes and null throws.
	 */
	public static boolean isCarType(String carType) {

		if (carType.length() <= 4) {

			for (int i = 0; i < carType.length(); i++) {

				char type = carType.charAt(i);

				if (type < 'a' || type > 'z') {
					if (type < 'A' || type > 'Z') {
						if (type < '0' || type > '9') {

							return false;
						}
					}
				}
			}
			return true;
		} else {

			return false;
		}
	}

	/**
	 * This is true only for five or more characters with at least one non-digit: "12A-3" passes,
	 * while "12345" and "A1" fail.
	 */
	public static boolean isDoor(String door) {
		boolean b = false;
		for(int i = 0;i < door.length();i++){
			char c = door.charAt(i);
			if(c < '0'||c > '9'){
				b = true;
			}
		}
		if(door.length()<5){
			b = false;
		}
		return b;
	}
	
	public static boolean isName(String name){
		Pattern pat=Pattern.compile("[ 一-龥a-zA-Z·]{1,25}");
		Matcher mat=pat.matcher(name);
		return mat.matches();
	}
	
	/**
	 * Byte length follows the default charset: under UTF-8, "ab" is 2 bytes and fails, while one
	 * CJK character is 3 bytes and passes.
	 */
	public static boolean limitByteLength(String name){
		System.out.println("nameLength" + name.getBytes().length);
	    if(name.getBytes().length <3 ){
			return false;
		}else{
			return true;
		}
	}
	
	/**
	 * If the text minus the listed spaces is only ASCII letters and '·', or empty, the original is
	 * just end-trimmed, so "ab cd" keeps its inner space. Otherwise all those spaces are removed,
	 * so "中 文" becomes "中文".
	 */
	public static String trim(String context){
		String temp=context.replaceAll(" ","").replaceAll(" ","").replaceAll("　","").trim();
		String result="";
		boolean falg=isLetter(temp);
		if(falg){result=context.trim();}else{result=temp;}
		return result;
	}
	
	public static boolean isLetter(String context){
		Pattern p = Pattern.compile("[a-zA-Z·]{0,}");
        Matcher m = p.matcher( context );
	    return m.matches();
	}
	
	public static boolean isChinese(String context){
		Pattern p = Pattern.compile("[\u4e00-\u9fa5·]{0,}");
        Matcher m = p.matcher( context );
	    return m.matches();
	}
	
	/**
	 * temp always equals i, so each step tests one character. The result is true once both a CJK
	 * character and an ASCII letter appear, and since '·' matches both patterns, "·" alone returns
	 * true.
	 */
	public static boolean isLetterAndChinese(String context){
		
		boolean b1=false;
		boolean b2=false;
		Pattern pattern = Pattern.compile("[\u4e00-\u9fa5·]");//正则表达式判断是否是中文汉字
		Pattern pattern2 = Pattern.compile("[a-zA-Z·]");//正则表达式判断是否是英文字母
	    int temp=0;
		for(int i=0;i<context.length();i++)
		{
		    String c= context.substring(temp, i+1);
			System.out.println(c);
			if(pattern.matcher(c).matches()){b1=true;	}
			
			if(pattern2.matcher(c).matches()){	b2=true;}
			temp=i+1;
		}
		System.out.println(b1+"   "+b2);
		if(b1&&b2){
			return true;
		}else{
			return false;
		}

		}

	
	/**
	 * This needs 10 to 20 ASCII digits; null fails in isNumber before the length is read.
	 */
	public static boolean isBankAmountCode(String amountCode){
		return isNumber(amountCode) && amountCode.length() >= 10 && amountCode.length() <= 20 ;
	}
	/**
	 * 是否只含汉字、字母、数字、"-"、"_"和空白字符（即不含特殊字符）
	 * @param context
	 */
	public static boolean isSpecialCharacters(String context) {
		// Every part of the pattern is optional, so it consumes runs of allowed characters and
		// matches empty before any other character, leaving that character in place. The text
		// therefore empties only when every character is CJK, an ASCII letter or digit, '-', '_'
		// or whitespace: "a-b_1" gives true and "a@b" gives false.
		context = context.replaceAll("[\u4e00-\u9fa5]*[a-z]*[A-Z]*\\d*-*_*\\s*","");
		if(context.length() ==0){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * 是否连续
	 * @param pwd
	 * @param max
	 */
	public static boolean isContinuousPwdChar(String pwd,int max){
		// This counts neighbour pairs of ASCII letters or digits whose codes rise by one,
		// resetting on any other pair, and returns true once a run of max characters forms. With
		// max 3, "a123" resets at (a,1) and reaches 2 = max-1 at (2,3).
		boolean result=false;
		int i_count=0;
		char []ch = pwd.toCharArray();
		for(int i=0;i<ch.length-1;i++){
			byte pwd_one=(byte)ch[i];
			byte pwd_two=(byte)ch[i+1];
			if((pwd_one>=48&&pwd_one<=57)||(pwd_one>=65&&pwd_one<=90)||(pwd_one>=97&&pwd_one<=122)){
				if((pwd_two>=48&&pwd_two<=57)||(pwd_two>=65&&pwd_two<=90)||(pwd_two>=97&&pwd_two<=122)){
					//abc、ABC、345
					if(pwd_one == pwd_two-1){
						i_count ++;
					}else{
						i_count = 0;
					}
					if(i_count >= max-1){
						result = true;
						return result;
					}
				}else{
					i_count = 0;
				}
			}else{
				i_count = 0;
			}
		}
		return result;
		
	}
	/**
	 * 是否相同
	 * @param pwd
	 * @param max
	 */
	public static boolean isSamePwdChar(String pwd,int max){
		// The same scheme applies to equal neighbours: main's fifteen 1s with max 6 reach 5 =
		// max-1 at the fifth pair and return true.
		boolean result=false;
		int i_count=0;
		char []ch = pwd.toCharArray();
		for(int i=0;i<ch.length-1;i++){
			byte pwd_one=(byte)ch[i];
			byte pwd_two=(byte)ch[i+1];
			if((pwd_one>=48&&pwd_one<=57)||(pwd_one>=65&&pwd_one<=90)||(pwd_one>=97&&pwd_one<=122)){
				if((pwd_two>=48&&pwd_two<=57)||(pwd_two>=65&&pwd_two<=90)||(pwd_two>=97&&pwd_two<=122)){
					//aaa、BBB、333
					if(ch[i] == ch[i+1]){
						i_count ++;
					}else{
						i_count = 0;
					}
					if(i_count >= max-1){
						result = true;
						return result;
					}
				}else{
					i_count = 0;
				}
			}else{
				i_count = 0;
			}
		}
		return result;
		
	}
	/**
	 * 如果包含数字、大写字母、小写字母、特殊字符4项的至少3项，那么通过。
	 * @param str
	 */
	public static boolean checkInput(String str){
		// The digit test runs first, so setting num to 1 has the same effect as an increment. Any
		// character outside ASCII letters and digits counts as special, including spaces and CJK:
		// "abc123" scores 2 and fails, while "abC123" scores 3 and passes.
		int num=0;
		if(Pattern.compile("\\d").matcher(str).find()){//数字
			num=1;
		};
		if(Pattern.compile("[a-z]").matcher(str).find()){//小写字母
			num++;
		};
		if(Pattern.compile("[A-Z]").matcher(str).find()){//大写字母
			num++;
		};
		if(Pattern.compile("[^0-9A-Za-z]").matcher(str).find()){//特殊字符
			num++;
		};
		if(num<3){
			return false;
		}else{
			return true;
		}
	}
	
	public static void main(String[] args) {
		System.out.println(CheckUtil.isSamePwdChar("111111111111111", 6));
	}

}
