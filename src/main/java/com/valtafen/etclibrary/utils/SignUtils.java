/*
 * Static helpers with no shared state. They pick the app id and key from manifest meta-data, sign
 * requests with SHA-1, and mask phone and ID numbers. They also parse a URL's query string into a
 * map and format plate numbers and amounts given in fen.
 */
package com.valtafen.etclibrary.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.MetaDataUtils;
import com.valtafen.etclibrary.constant.AppSdkConstant;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SignUtils {

    /**
     * Meta-data is read only when the user type is "1", and isPackageAar chooses the key. Every
     * other case keeps the default. getUserType() must not return null, since equals is called on
     * it.
     */
    public static String getAppId(){

        //默认值
        String appId="<app-id>";
        if(AppSdkConstant.isPackageAar()){//SDK内部跳转
            if(AppSdkConstant.getUserType().equals("1")){//1:个人
                appId= MetaDataUtils.getMetaDataInApp("app_id_sdk_personal");
            }

        }else{//APP端跳转进来
            if(AppSdkConstant.getUserType().equals("1")){//1:个人
                appId= MetaDataUtils.getMetaDataInApp("app_id_app_personal");
            }
        }

        return appId;
    }

    /**
     * Follows the same branches as getAppId with the app_key_* keys, so the id and key always come
     * from matching entries.
     */
    public static String getAppKey(){

        //默认值
        String appKey="<app-key>";
        if(AppSdkConstant.isPackageAar()){//SDK内部跳转
            if(AppSdkConstant.getUserType().equals("1")){//1:个人
                appKey= MetaDataUtils.getMetaDataInApp("app_key_sdk_personal");
            }

        }else{//APP端跳转进来
            if(AppSdkConstant.getUserType().equals("1")){//1:个人
                appKey= MetaDataUtils.getMetaDataInApp("app_key_app_personal");
            }
        }

        return appKey;
    }

    /**
     * 签名
     */
    public static String getSign(String documents ,long timestamp){
        String sign="";
        // The inputs are concatenated with no separators: app id, app key, the timestamp's decimal
        // digits (for example 12345), then documents. The hex digest is lowercased.
        sign=EncryptUtils.encryptSHA1ToString(getAppId()+getAppKey()+timestamp+documents).toLowerCase();
        return sign;
    }



    /**
     * 手机号脱敏
     */
    public static String mobilePhone(String phone)
    {
        String mStr="";
        // Only 11-character input is masked, for example 13812345678 becomes 138****5678. Any
        // other length returns "", not the input. A null phone throws.
        if (phone.length()==11){//格式化
            Pattern p= Pattern.compile("(\\d{3})\\d{4}(\\d{4})");
            Matcher m=p.matcher(phone);
            mStr=m.replaceAll("$1****$2");
        }
        return mStr;
    }
    /**
     * 身份证号码脱敏
     */
    public static String idCardNumber(String idCard)
    {
        String newCard="";
        // The first and last characters are kept. 18 characters get 16 stars and 15 characters get
        // 13, so the masked text keeps the input's length. Other lengths return "".
        if (idCard.length()==18){//格式化
            Pattern p= Pattern.compile("(\\w{1})\\w*(\\w{1})");
            Matcher m=p.matcher(idCard);
            newCard=m.replaceAll("$1****************$2");
        }else if(idCard.length()==15){
            Pattern p= Pattern.compile("(\\w{1})\\w*(\\w{1})");
            Matcher m=p.matcher(idCard);
            newCard=m.replaceAll("$1*************$2");
        }else{
            newCard="";
        }
        return newCard;
    }

    /**
     * 去除前缀
     * @return
     */
    private static String TruncateUrlPage(String strURL)
    {
        // Returns the text between the first "?" and any next "?". For example, "a?x=1?y=2" gives
        // "x=1". The result is null when there is no "?", when the string is at most one
        // character, or when nothing follows "?", since split drops trailing empty parts.
        String strAllParam=null;
        strURL = strURL.trim();

        String[] arrSplit=strURL.split("[?]");
        if(strURL.length()>1)
        {
            if(arrSplit.length>1)
            {
                if(arrSplit[1]!=null)
                {
                    strAllParam=arrSplit[1];
                }
            }
        }

        return strAllParam;
    }

    public static Map<String, String> urlStringToMap(String URL){
        Map<String, String> mapRequest = new HashMap<String,String>();

        String[] arrSplit=null;

        String strUrlParam=TruncateUrlPage(URL);
        if(strUrlParam==null)
        {
            return mapRequest;
        }
        //每个键值为一组
        arrSplit=strUrlParam.split("[&]");
        for(String strSplit:arrSplit)
        {
            String[] arrSplitEqual=null;
            // The limit of 2 keeps later "=" inside the value, so "k=a=b" maps k to "a=b". A piece
            // without "=" maps to "". A piece with a blank key before "=" is skipped, and a
            // repeated key overwrites the earlier value.
            arrSplitEqual= strSplit.split("[=]",2);

            //解析出键值
            if(arrSplitEqual != null)
            {
                if(arrSplitEqual.length == 1)
                    mapRequest.put(arrSplitEqual[0], "");
                else
                if(arrSplitEqual.length > 1)
                {
                    //正确解析
                    if(!arrSplitEqual[0].trim().equals(""))
                    {
                        mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
                    }
                }
            }

        }

        return mapRequest;
    }


    /**
     * Spaces are removed, then one space is inserted after the second character, so "AB12345"
     * becomes "AB 12345". Fewer than two remaining characters make insert throw.
     */
    public static String formatPlateNumber (String number){
        if (TextUtils.isEmpty(number)){
            return "";
        }else {
            number = number.replaceAll(" ","");
            StringBuffer stringBuffer = new StringBuffer(number);
            stringBuffer.insert(2," ");
            return stringBuffer.toString();
        }

    }

    /**
     * The result has at least one integer digit and exactly two decimals. For example, 5 gives
     * "0.05", 12345 gives "123.45" and -250 gives "-2.50".
     */
    public static String fen2Yuan(int fen) {

        DecimalFormat decimalFormat = new DecimalFormat("#####0.00");
        return decimalFormat.format(fen / 100.0);
    }

    public static String subPhoneNumber(String phone)
    {
        return "";
    }

}
