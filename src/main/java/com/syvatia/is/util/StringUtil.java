/*
 * Static string helpers that escape XML-special characters, split on delimiter sets, trim
 * null-safely, format dates, times and amounts with fixed patterns, recode request text and build
 * SQL OR-conditions from code lists. The methods share no state, and only the two "now" methods
 * call others, passing the current Date to their formatters.
 */
package com.syvatia.is.util;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

public class StringUtil {

	/*********************************************
	 * 将一个包含html的字符串转换成XML格式的字符串 <变成&lt;
	 * >变成&gt; &变成&amp; "变成&quot; '变成&apos;
	 * @param strHtml 是将一个包含html的字符串
	 * @return 返回一个转换成XML格式的字符串
	 **********************************************/
	public static String htmlToEntity(String strHtml) {
		StringBuffer sb = new StringBuffer();
		// A null argument fails with NullPointerException; each character is examined once, so
		// "a<b" becomes "a&lt;b".
		for (int i = 0; i < strHtml.length(); i++) {
			char ch = strHtml.charAt(i);
			if (ch == '<') {
				sb.append("&lt;");
			} else if (ch == '>') {
				sb.append("&gt;");
			} else if (ch == '&') {
				sb.append("&amp;");
			} else if (ch == '"') {
				sb.append("&quot;");
			} else if (ch == '\'') {
				sb.append("&apos;");
			} else {
				sb.append(ch);
			}

		}
		return sb.toString();
	}
	
	public static String[] split(String text, String separator) {  
        // Every character of separator is a delimiter and empty tokens are skipped, so "a,,b" with
        // "," yields {"a","b"}; countTokens sizes the array before any token is consumed.
        StringTokenizer st = new StringTokenizer(text,separator);  
        String[] values = new String[st.countTokens()];  
        int pos = 0;  
        while (st.hasMoreTokens()) {  
            values[pos++] = st.nextToken();  
        }  
        return values;  
    }
	/************************** 
	 * trim处理 
	 **************************/
	 public static String trim(String str) { 
		    if (str == null) { 
		      str = ""; 
		    } 
		    return str.trim(); 
		  } 
	/**********************
	 * 取现在日期
	 * @return
	 ************************/
	public static String getNowDateToChinese() {
		Date now = new Date();
		return formateDateToChinese(now);
	}
	//日期转换
	public static String formateDateToChinese(Date now) {
		// A fresh formatter is built per call, so no formatter object is shared between callers.
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
		String date = format.format(now);
		return date;
	}
	/**********************
	 * 取现在时间
	 * @return
	 ************************/
	public static String getNowTimeToChinese() {
		Date now = new Date();
		return formateTimeToChinese(now);
	}
	//时间转换
	public static String formateTimeToChinese(Date now) {
		// EEE renders the weekday name in the default locale.
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 EEE HH:mm:ss");
		String date = format.format(now);
		return date;
	}
	/****************
	 * 格式化金额 
	 */
	 public static String FormatDoubletoStr(double dbl) { 
		    String strreturn=""; 
		    // No integer digit is forced and there is no grouping, so 0.5 gives ".50" and 1234.567
		    // gives "1234.57".
		    DecimalFormat df1 = new DecimalFormat("####.00"); 
		    strreturn=df1.format(dbl); 
		    return strreturn; 
		  } 
	 // 取第n个子串，n为0时取最后一个
	 public static String getSubName(String sa, String tag,int n){ 
	    StringTokenizer st= new StringTokenizer(sa,tag); 
	    String temp=""; 
	    
	    // Walks to the final token; with no tokens the empty string is returned.
	    if (n==0) { 
	        while(st.hasMoreTokens()) {   
	            temp=st.nextToken(); 
	        } 
	        
	        return temp; 
	        
	    } 
	    // Positions count from 1: ("a/b/c", "/", 2) returns "b", while n beyond the count or below
	    // 0 returns "".
	    int i=1; 
	    
	    while(st.hasMoreTokens()) { 
	       String token=st.nextToken();
	       if(i==n){ 
	            temp=token;
	            break;
	       }
         i++;
	       } 
	      return temp; 
	    } 
	 
	 // 将逗号分隔的编码列表（可含"起-止"范围）转换成SQL条件
	 public static String getSqlString(String sa,String searchstr) { 
		  
		    StringTokenizer st= new StringTokenizer(sa,","); 
		    String sqlString=""; 
		    String temp=""; 
		    String temp1=""; 
		    String temp2=""; 
		   
		    while(st.hasMoreTokens()) { 
		       temp=st.nextToken(); 
		       temp1=""; 
		       temp2=""; 
		       // A range such as "100-199" splits into bounds; "100-" or "-" makes the second
		       // nextToken throw NoSuchElementException.
		       if (temp.indexOf("-")!=-1) { 
		       StringTokenizer st2=new StringTokenizer(temp,"-"); 
		       temp1=st2.nextToken(); 
		       temp2=st2.nextToken(); 
		       
		       
		       } 
		       if (!sqlString.equals(""))  sqlString=sqlString+" or "; 
		       if (!temp1.equals("")){
		    	   // The prefix width is the start bound's length: ("01,100-199", "code") gives
		    	   // "left(code,2) ='01' or left(code,3 ) between '100' and '199'", with single
		    	   // quotes in codes doubled and searchstr inserted as given.
		    	   sqlString=sqlString+"left(" +searchstr+",";
		    	   sqlString=sqlString+ 
			       String.valueOf(temp1.length())+" ) between "+"'"+temp1.replace("'", "''")+"'"; 
			       sqlString=sqlString+" and " +"'"+temp2.replace("'", "''")+"'";
			   }
			        
		       else{ 
		        sqlString=sqlString+"left(" +searchstr+",";  
		        sqlString=sqlString+ 
		        String.valueOf(temp.length()) +")"+ " ="+"'"+temp.replace("'", "''")+"'"; 
		       }
		    } 
		   return sqlString; 
		  } 
	 
	 /****************************
	  *中文超码转换
	  * @param parameter
	  * @return
	  * @throws UnsupportedEncodingException
	  */
	 public static String DecodeRequest(String parameter)throws UnsupportedEncodingException {
		// Null returns "" here, so the later null check never fires.
		if(parameter==null)return "";
		try {         
		    if(parameter == null)
		        return null;
		    // Bytes read as ISO-8859-1 are reinterpreted as GBK; if either encoding is
		    // unsupported, the input is returned unchanged.
		    String strChinese = new String(parameter.getBytes("ISO-8859-1"),"GBK");
		    return strChinese; 
		    }
		catch (UnsupportedEncodingException e) { 
		    e.printStackTrace();
		    }
		return parameter;
		}

	public static boolean hasString(String parameter){
		// Returns true on the first character outside '0'–'9'; an empty string gives false.
		for(int i=0;i<parameter.length();i++){
        	char ch=parameter.charAt(i);
        	if (ch<'0'||ch>'9') return true;
        }
		return false;
	}
}
