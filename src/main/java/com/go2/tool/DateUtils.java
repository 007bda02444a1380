/*
 * Static helpers that convert between epoch milliseconds, Date and text with SimpleDateFormat.
 * formatDate(long) builds a relative label for today, yesterday, this year or another year.
 * formatDate(String) picks a pattern from the text's separators and am/pm marker, then parses it,
 * usually through formatDate(String, String). Every method builds its own formatter, so calls
 * share no state.
 */
package com.go2.tool;

import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * <p>
 * 日期转换工具类
 * </p>
 */
public final class DateUtils {


    /**
     *
     * 是昨天显示 XXX 昨天
     * 是今天显示 XXX 今天
     * 是今年的 显示 该年的月日
     * 不是今年显示 年月日
     */
  public static String formatDate(long time){
      // Stays empty if anything below throws, so the caller then gets an empty string.
      StringBuffer stringBuffer = new StringBuffer();

      try {


          //格式化 时间
          DecimalFormat dcf = new DecimalFormat("00"); //格式化设置

          // The deprecated Date getters below read fields in the default time zone, which matches
          // the Calendar instances.
          Date time_date = new Date(time);
          Calendar instance = Calendar.getInstance(TimeZone.getDefault());
          Date curD = instance.getTime();
          //时间，今天的日期，昨天的日期
          //判断 是今年的还是往年的，是昨天还是今天的
          Calendar calendar_yed = Calendar.getInstance(TimeZone.getDefault());
          // Subtracting a day rolls over month and year, so on the first of a month, yesterday is
          // the last day of the previous month; that is why year, month and day are all compared.
          calendar_yed.add(Calendar.DAY_OF_MONTH,-1);
          Date yesDate = calendar_yed.getTime();

          int hours = time_date.getHours();
          int minutes = time_date.getMinutes();
          // Minutes are padded to two digits but hours are not: 9 hours and 5 minutes shows as
          // 9:05.
          String showMinutes= dcf.format(minutes);

          //获取时间，月，日
          int M = time_date.getMonth()+1;
          int D = time_date.getDate();

          //获取当前年，当前月，当前日

          int curY = curD.getYear();
          // getYear counts from 1900, which does no harm here because these values are only
          // compared, never shown.
          int cY = time_date.getYear();

          int curM = curD.getMonth()+1;
          int curD_Date = curD.getDate();

          if (cY == curY &&  M == curM &&  D == curD_Date){
              //当天
              String format = String.format("今天 %1$s:%2$s",hours,showMinutes);
              stringBuffer.append(format);
          }else {

              int yesY = yesDate.getYear();
              int yesM = yesDate.getMonth()+1;
              int yesD = yesDate.getDate();

              if (cY == yesY &&  M == yesM &&  D == yesD){
                  //昨天
                  String format = String.format("昨天 %1$s:%2$s",hours,showMinutes);
                  stringBuffer.append(format);

              }else {

                  //不是 今天，昨天
                  if (cY != curY){
                      //不是 今年
                      //年月日 时分
                      Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
                      calendar.setTime(time_date);
                      //获取年
                      int y_l = calendar.get(Calendar.YEAR);
                      String format = String.format("%1$s年%2$s月%3$s日 %4$s:%5$s",y_l,M,D,hours,showMinutes);
                      stringBuffer.append(format);
                  }else {
                      //今年
                      String format = String.format("%1$s月%2$s日 %3$s:%4$s",M,D,hours,showMinutes);
                      stringBuffer.append(format);

                  }

              }

          }


      }catch (Exception e ){
          // The exception is only printed; the method still returns whatever the buffer holds.
          e.printStackTrace();
      }


      return stringBuffer.toString();
  }

    /**
     * 将字符串转为日期
     */
    public static Date formatDate(String user_time) {
        Date d = null;
        // A null argument throws here.
        user_time = user_time.trim();
        String formater = "yyyy-MM-dd HH:mm:ss"; // 2014-02-08 15:03:54
        // The checks run in this order, and any string with a slash, a space and no am/pm marker
        // takes the first branch. Strings that match none of them use the dash pattern.
        if (user_time.indexOf("/") > -1 && user_time.indexOf(" ") > -1 && user_time.indexOf("am") < 0 && user_time.indexOf("pm") < 0) {
            // 2013/03/24 18:15:57
            formater = "yyyy/MM/dd HH:mm:ss";
        } else if (user_time.indexOf("/") > -1 && (user_time.indexOf("am") > -1 || user_time.indexOf("pm") > -1)) {
            // 2013/4/18 5:16:45 pm 或 2011/09/07 12:32:33 pm
            formater = "yyyy/MM/dd hh:mm:ss a";
        } else if (user_time.indexOf("-") > -1 && (user_time.indexOf("am") > -1 || user_time.indexOf("pm") > -1)) {
            // 2013-01-18 5:16:45 pm
            formater = "yyyy-MM-dd hh:mm:ss a";
        }
        // Patterns with an am/pm marker parse with Locale.ENGLISH so the marker is read in
        // English; the rest go through the two-argument overload with the default locale. The
        // checks above match only lower-case am and pm.
        d = formater.endsWith(" a") ? new SimpleDateFormat(formater, Locale.ENGLISH).parse(user_time, new ParsePosition(0)) : formatDate(user_time, formater);
        return d;

    }

    /**
     * 按指定格式将字符串转为日期
     */
    public static Date formatDate(String user_time, String fomate) {
        user_time = user_time.trim();
        String formater = fomate;
        SimpleDateFormat sdf_formate = new SimpleDateFormat(formater, Locale.getDefault());

        ParsePosition pos = new ParsePosition(0);
        // Parsing with a ParsePosition returns null instead of throwing when the text does not
        // match, and any text after a successful match is ignored.
        Date ctime = sdf_formate.parse(user_time, pos);

        return ctime;
    }

    /**
     * 根据输入的毫秒数转换成时间
     *
     * @return String
     */
    public static String convertDate(long data_long) {
        String convertDate = "";
        String formater = "yyyy-MM-dd HH:mm:ss";
        // HH is the 24-hour clock, so 3 pm appears as 15, and the time is shown in the default
        // time zone.
        SimpleDateFormat sdf_formate = new SimpleDateFormat(formater, Locale.getDefault());
        Date dat = new Date(data_long);
        convertDate = sdf_formate.format(dat);
        return convertDate;
    }

    /**
     * 根据输入的字符串时间格式转换日期
     *
     * @return String
     */
    public static String getStringDateTime(Date date, String formater) {
        String strDate = "";
        // formater is a SimpleDateFormat pattern; an invalid pattern throws
        // IllegalArgumentException when the formatter is built.
        SimpleDateFormat sdf_formate = new SimpleDateFormat(formater, Locale.getDefault());
        strDate = sdf_formate.format(date);
        return strDate;
    }

    /**
     * 按指定格式转换当前日期
     */
    public static String getStringDateTime(String type) {
        String strDate = "";
        SimpleDateFormat sdf_formate = new SimpleDateFormat(type, Locale.getDefault());
        strDate = sdf_formate.format(new Date());
        return strDate;
    }



    /**
     * 获取年月日时分秒
     */
    public static String getStringAllDateTime(){
        String strDate = "";
        SimpleDateFormat sdf_formate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // Gives the same text as convertDate called with the current time in milliseconds.
        strDate = sdf_formate.format(new Date());

        return strDate;
    }
}
