package com.lk2.anod.maritlcompatibility.set;

import android.content.Context;

import com.lk2.anod.maritalcompatibility.util.Lk2Util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 유저 정보 저장/불러오기를 위한 클래스
 *
 */
public class UserInfoSave {
    /** 본인 유저 정보의 경우 */
    public static final String TYPE_MINE = "MINE_V2";
    /** 상대 정보의 경우 */
    public static final String TYPE_PARTNER = "PARTNER_V2";


    /**
     * 유저 정보 저장
     *
     * @param mContext 컨텍스트
     * @param type TYPE_PARTNER  , TYPE_MINE
     * @param name      이름
     * @param sex       성별
     * @param birthday  생년월일
     * @param birthdayTime 시간
     * @param solar 양력 여부
     * @param leap_month 윤달
     */
    public static void setUserInfoSaveToFile(
            Context mContext,
            String type,
            String name,
            String sex ,
            String birthday ,
            String birthdayTime,
            String  solar ,
            String leap_month  ) {


        // The fields are joined with commas and nothing is escaped, so a comma inside any value
        // shifts every position the loader reads after it.
        StringBuffer buffer = new StringBuffer(); //save buffer
        //insert data
        buffer.append(name).append(",")
                .append(sex).append(",")
                .append(birthday).append(",")
                .append(birthdayTime).append(",")
                .append(solar).append(",")
                .append(leap_month);


        try { //write to file
            FileOutputStream fileOutput = mContext.openFileOutput(type + ".dat", Context.MODE_APPEND);

            // getBytes() uses the platform default charset, the same one new String(data) uses
            // when loading.
            fileOutput.write(buffer.toString().getBytes());
            fileOutput.close();
        } catch (IOException ioe) {

            Lk2Util.showRedLog("Save Error", "File save error : " + ioe.getMessage());
        }

    }


    /**
     * 유저 정보 불러오기
     *
     * @param mContext 컨택스트
     * @param type 타입
     * @return 데이터, 없거나 읽지 못한 경우 null
     */
    public static String[] getUserInfoLoadFromFile(Context mContext, String type) {
        //0: name
        //1: sex
        //2: birthday
        //3: birthdayTime
        //4: solarFlag
        //5: leapYFlag

        String[] result = null;

        try {
            FileInputStream fileInput = mContext.openFileInput(type + ".dat");
            // available() is taken as the whole file size, and one read fills the buffer.
            byte[] data = new byte[fileInput.available()];

            // An empty file reads 0 bytes rather than -1, so the result is the one-element array
            // {""}.
            if (fileInput.read(data) != -1) {
                fileInput.close();

                // split drops trailing empty strings, so an empty leap_month leaves five elements
                // instead of six.
                String[] buffer = new String(data).split("\\,");

                result = new String[buffer.length];
                for (int i = 0; i < buffer.length; i++) {
                    result[i] = String.valueOf(buffer[i]);
                }
            }

        } catch (Exception e) {
            Lk2Util.showRedLog("Load Error", "File load error : " + e.getMessage());
        }

        return result;

    }


    /**
     *
     * 유저 정보가 이미 입력되었는지 확인
     *
     * @param mContext 컨텍스트
     * @param type 타입
     * @return 데이터 있을 경우 true 없을 경우 false
     */
    public static boolean isFileExist(Context mContext, String type){
        boolean result = false;

        // A missing file gives false without logging. Any other failure is logged and also gives
        // false.
        try{
            FileInputStream fis = mContext.openFileInput(type+".dat");
            fis.close();
            result = true;
        }catch(FileNotFoundException e){

        }catch (Exception e){
            Lk2Util.showRedLog("File Check ", "File check error : " + e.getMessage());
        }

        return result;
    }

    /**
     * 데이터 삭제
     *
     * @param mContext 컨텍스트
     * @param type 타입, 없을 경우 삭제되지 않음
     * @return 삭제 성공유무
     */
    public static boolean fileRemove(Context mContext, String type) {

        // Returns false when no file exists for this type.
        return mContext.deleteFile(type + ".dat");
    }


}
