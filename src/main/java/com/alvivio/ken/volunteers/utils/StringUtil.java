/*
 * Static helpers that check phone numbers, passwords and resident ID numbers, hash text with MD5,
 * convert dp to pixels, and turn comma-joined text into lists and back. string2List and
 * list2String undo each other for non-empty parts that contain no comma. Two helpers build dialogs
 * on the given activity: a dial confirmation, and a one-button message that calls back through
 * comFirmClick.
 */
package com.alvivio.ken.volunteers.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 字符串工具：校验、转换和两个常用对话框
 */
public class StringUtil {

    /**
     * Callback for setAlertDialog's single button; it runs on the UI thread when the button is
     * tapped.
     */
    public interface comFirmClick {
        void onClick();
    }

    /** Lower-case hex MD5 of the text. */
    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                // Masking with 0xff turns the signed byte into 0 to 255, so a byte of -1 prints as
                // "ff" instead of a sign-extended value; each byte gives exactly two digits, 32 in
                // all.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Both exceptions only arise when the platform lacks MD5 or UTF-8, so they are
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isPhoneNumberValid(String phone) {
        // matches needs the whole string to fit, so "138001380001" (12 digits) and "12800138000"
        // (second digit 2) both fail.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** A password of 6 to 16 letters and digits. */
    public static boolean isPwd(String pwd) {
        return pwd != null && pwd.matches("[A-Za-z0-9]{6,16}");
    }

    /** A resident ID number: 15 digits, or 17 digits and a check character that matches them. */
    public static boolean isIDCard(String card) {
        if (card == null) return false;
        if (card.matches("\\d{15}")) return true;
        if (!card.matches("\\d{17}[0-9Xx]")) return false;
        // Each of the first 17 digits is multiplied by its weight and summed; the sum mod 11
        // indexes the check string, so remainder 0 expects '1' and remainder 2 expects 'X'.
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (card.charAt(i) - '0') * weights[i];
        }
        // Upper-casing the last character lets a lower-case x pass.
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(card.charAt(17));
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus
        // 0.5 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Splits a comma-separated text into its parts. */
    public static List<String> splitUrls(String text) {
        // String.split drops trailing empty parts, so "a,b," gives [a, b], while "" gives one
        // empty part; copying into an ArrayList makes the result resizable.
        return new ArrayList<>(Arrays.asList(text.split(",")));
    }

    public static String list2String(List<String> list) {
        // A part that contains a comma would be split into two by string2List.
        return TextUtils.join(",", list);
    }

    public static List<String> string2List(String text) {
        // Null or empty text gives an empty list instead of splitUrls' single empty part.
        if (TextUtils.isEmpty(text)) return new ArrayList<>();
        return splitUrls(text);
    }

    /** Asks before dialling the number. */
    public static void callDialog(final Activity activity, final String phone) {
        new AlertDialog.Builder(activity)
                .setTitle("拨打电话")
                .setMessage(phone)
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL only opens the dialler with the number filled in; the user
                        // places the call, so no call permission is needed.
                        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** A message with one button, which runs the click. */
    public static void setAlertDialog(Activity activity, String message, String button, final comFirmClick click) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        click.onClick();
                    }
                })
                .show();
    }
}
