/*
 * Shows the stored account's name, location and avatar next to a QR code of a profile link built
 * from the account ID. doCreateView binds the toolbar and views, loads the account, and fills in
 * the text and avatar. Only then does it call generateQRCode, which reads the account field.
 */
package com.obrono.activity.account.setting;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidmads.library.qrgenearator.QRGContents;
import androidmads.library.qrgenearator.QRGEncoder;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obrono.R;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.server.APIClient;
import com.obrono.server.data.Account;
import com.obrono.util.UserOperation;
import com.squareup.picasso.Picasso;

public class MyQRCodeFragment extends ObronoFragment {


    ImageView avatar;
    TextView userName, location;
    ImageView qrCode;
    Account account;


    public MyQRCodeFragment() {

    }

    @Override
    protected String getGAScreenName() {
        return "show_qrcode";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootResource() {
        return R.layout.fragment_my_qrcode;
    }

    public static MyQRCodeFragment newInstance() {
        return new MyQRCodeFragment();
    }

    @Override
    public void doCreateView() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        //tool bar
        Toolbar toolbar = (Toolbar) root.findViewById(R.id.dark_tool_bar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onCancel());

        ((TextView)root.findViewById(R.id.dark_tool_bar_title)).setText(R.string.my_qrcode);

        avatar = (ImageView) root.findViewById(R.id.avatar);
        userName = (TextView) root.findViewById(R.id.user_name);
        location = (TextView) root.findViewById(R.id.location);
        qrCode = (ImageView) root.findViewById(R.id.qrcode);

        // Must be assigned before generateQRCode runs, since the link is built from
        // account.accountID.
        account = UserOperation.getAccount(getContext());
        userName.setText(account.name);
        location.setText(account.location);
        // Picasso fetches the small photo asynchronously from the URL that APIClient builds, and
        // puts it into the avatar view when it arrives.
        Picasso.get().load(APIClient.getImageURL(account.photosm)).into(avatar);
        generateQRCode();
    }

    private void generateQRCode() {
        String url = "https://www.dating-site.example/user_profile/" + account.accountID;
        // Encodes the link as plain text into a square bitmap 800 pixels on a side, with no extra
        // data bundle.
        QRGEncoder qEncoder = new QRGEncoder(url, null, QRGContents.Type.TEXT, 800);
        // Black modules on a white background, set before the bitmap is produced.
        qEncoder.setColorBlack(Color.BLACK);
        qEncoder.setColorWhite(Color.WHITE);
        Bitmap bitmap = qEncoder.getBitmap(0);
        // The bitmap is rebuilt on every doCreateView call, since nothing here caches it.
        qrCode.setImageBitmap(bitmap);
    }
}
