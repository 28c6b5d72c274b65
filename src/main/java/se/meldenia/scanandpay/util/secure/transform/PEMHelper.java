/*
 * Converts DER bytes to PEM text. The output is a BEGIN header naming the type, a line break, the
 * Base64 body split into lines of at most 64 characters each ending in a line break, and an END
 * footer with no trailing break.
 */
package se.meldenia.scanandpay.util.secure.transform;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.spongycastle.util.encoders.Base64;

import se.meldenia.scanandpay.util.secure.certificate.CertificateType;

public class PEMHelper {

    public static byte[] derToPEM(CertificateType certificateType, byte[] derData) {

        Log.d("PEM", "derToPEM: " + certificateType.toString());

        byte[] header = ("-----BEGIN " + certificateType.toString() + "-----").getBytes();
        byte[] footer = ("-----END " + certificateType.toString() + "-----").getBytes();

        // The Base64 output is one unbroken run, so line splitting is left to pemBodyFormatter.
        byte[] base64Input = Base64.encode(derData);

        Log.d("PEM", "base64input: " + new String(base64Input));

        List<byte[]> data = new ArrayList<>();
        data.add(header);
        data.add(System.getProperty("line.separator").getBytes());
        data.add(pemBodyFormatter(base64Input));
        data.add(footer);

        return TransformHelper.toByteArray(data);
    }

    private static byte[] pemBodyFormatter(byte[] data) {

        List<byte[]> dataRows = new ArrayList<>();
        byte[] row;

        // For 100 Base64 bytes this gives one full row of 64 and a remaining row of 36, each
        // followed by the platform line separator.
        int numberOfFullRows = data.length / 64;
        int remainingBytes = data.length % 64;

        for(int i = 0; i < numberOfFullRows; i++) {
            row = new byte[64];
            System.arraycopy(data, i * 64, row, 0, 64);
            dataRows.add(row);
            dataRows.add(System.getProperty("line.separator").getBytes());
        }

        // An input that is an exact multiple of 64 adds no short row.
        if(remainingBytes > 0) {
            row = new byte[remainingBytes];
            for(int i = 0; i < remainingBytes; i++) {
                row[i] = data[data.length - remainingBytes + i];
            }

            dataRows.add(row);
            dataRows.add(System.getProperty("line.separator").getBytes());
        }

        return TransformHelper.toByteArray(dataRows);
    }

}
