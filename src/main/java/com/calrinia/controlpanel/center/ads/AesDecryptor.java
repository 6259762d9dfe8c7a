package com.calrinia.controlpanel.center.ads;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor
{
    public static String decrypt(String value,String key)
    {
        if(value == null || value.equals("")) {
            return "";
        }

        byte[] originalBytes = null;
        try {
            SecretKeySpec skeyspec = new SecretKeySpec(key.getBytes(),"AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeyspec);
            originalBytes = cipher.doFinal(Base64.decode(value,Base64.NO_WRAP));
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        String originalString= "";
        try{
            if (originalBytes != null) {
                originalString = new String(originalBytes);
            }
        } catch (Exception e){
            originalString = "";}

        return originalString;
    }

}
