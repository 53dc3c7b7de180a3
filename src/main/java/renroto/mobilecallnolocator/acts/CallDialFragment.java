/*
 * Shows a phone dial pad screen: each key press appends its character to a centred input field and
 * plays a click through a SoundPool, the delete key trims or clears that text, the call button
 * starts a direct call to it and the add-contact area opens the contacts editor prefilled with it.
 * onCreate sets the layout and calls setview, which binds every view, builds the sound pool and
 * attaches all listeners; onResume then requests a fresh interstitial ad, which back presses show
 * if it has finished loading. The input field, the shared phonenumber snapshot and the sound pool
 * with its sample id are state that all key handlers read and rewrite. onDestroy releases the ad
 * and the pool, and the key handlers rebuild the pool if they find it null.
 */
package renroto.mobilecallnolocator.acts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import renroto.mobilecallnolocator.R;

public class CallDialFragment extends AppCompatActivity{

    String TAG = "CallDialActivity ::";

    Cursor contacts;
    Bitmap custom_bg;
    String custom_bg_path;
    String static_bg_value;

    ImageView img_add_to_contact;
    ImageView img_delete_no;
    LinearLayout btn_floating_call;

    boolean is_bg_custom = false;

    TextView txt_number_1;
    TextView txt_number_2;
    TextView txt_number_3;
    TextView txt_number_4;
    TextView txt_number_5;
    TextView txt_number_6;
    TextView txt_number_7;
    TextView txt_number_8;
    TextView txt_number_9;
    TextView txt_number_star;
    TextView txt_number_0;
    TextView txt_number_hash;

    TextView lbl_add_to_contact;

    RelativeLayout rel_number_1;
    RelativeLayout rel_number_2;
    RelativeLayout rel_number_3;
    RelativeLayout rel_number_4;
    RelativeLayout rel_number_5;
    RelativeLayout rel_number_6;
    RelativeLayout rel_number_7;
    RelativeLayout rel_number_8;
    RelativeLayout rel_number_9;
    RelativeLayout rel_number_star;
    RelativeLayout rel_number_0;
    RelativeLayout rel_number_hash;
    public static RelativeLayout rel_dial_pad_layout;
    RelativeLayout rel_add_to_contacts;

    /**
     * Holds the number being dialled; every key handler reads and rewrites it, and the call and
     * add-contact handlers read it as the number to use.
     */
    EditText txt_input_text;

    /**
     * Facebook Interstitial Section
     * Starts Here
     */
    private InterstitialAd interstitialAdFB;

    /**
     * The ad is shown before super finishes the screen, so it appears over whatever comes next; if
     * no ad has loaded yet, back just finishes as usual.
     */
    @Override
    public void onBackPressed() {
        showFBInterstitial();
        super.onBackPressed();
    }

    /**
     * Runs on every resume, so each return to this screen destroys the previous ad object, replaces
     * it with a fresh one and starts a new load. The listener callbacks are empty, so load errors
     * are ignored and back simply proceeds without an ad.
     */
    private void loadFBInterstitialAd(){
        if (interstitialAdFB != null){
            interstitialAdFB.destroy();
        }
        // The placement id comes from a string resource, and a new ad object is built each time,
        // because an interstitial object is loaded and shown once.
        interstitialAdFB = new InterstitialAd(this, getResources().getString(R.string.fb_intrestrial2));
        interstitialAdFB.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // loadAd returns at once and loads in the background; with empty callbacks, the only way
        // its result is seen is the isAdLoaded check in showFBInterstitial.
        interstitialAdFB.loadAd();
    }

    private void showFBInterstitial(){
        // Both checks are needed: the object is null until the first onResume, and a back press
        // that comes before the load finishes must not call show.
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()){
            interstitialAdFB.show();
        }
    }
    /**
     * Facebook Interstitial Section
     * Ends Here
     */

    @Override
    protected void onResume() {
        // Coming back from the call screen or the contacts editor also passes through here, so
        // each of those returns triggers a new ad request.
        super.onResume();

        /**
         * Facebook Interstitial AD
         * Loading AD
         */
        loadFBInterstitialAd();

    }

    /**
     * Frees the ad, the click sounds and the static layout reference that setview and onResume
     * made, so a closed screen keeps none of them.
     */
    @Override
    protected void onDestroy() {
        if (interstitialAdFB != null){
            interstitialAdFB.destroy();
        }
        if (sound_pool != null){
            sound_pool.release();
            sound_pool = null;
        }
        rel_dial_pad_layout = null;
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setview, because every findViewById there looks inside it.
        setContentView(R.layout.dialpad_view);

        //Hiding Keyboard Section :
        View view = this.getCurrentFocus();
        // Right after setContentView there may be no focused view, and then there is no window
        // token to hide the keyboard from, so the step is skipped.
        if(view != null){
            InputMethodManager manager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            // Flag 0 hides the keyboard however it was opened.
            manager.hideSoftInputFromWindow(view.getWindowToken(),0);
        }

        // Binding and listener setup run once per creation; a new instance after a configuration
        // change repeats them and builds a new sound pool.
        setview();
    }

    /**
     * Binds all dial pad views, builds the click sound and wires every key, delete, call and
     * add-contact listener; it depends on the layout set in onCreate and is called only from
     * there.
     */
    private void setview(){

        // The font is loaded from assets once and shared by the add-contact label and the number
        // field.
        Typeface tf = Typeface.createFromAsset(getAssets(),"BEBAS__.ttf");

        // Held in a static field, so it stays reachable from outside this instance until the next
        // setview call replaces it or onDestroy clears it.
        rel_dial_pad_layout = findViewById(R.id.dial_pad_layout);

        rel_add_to_contacts = findViewById(R.id.dial_pad_add_to_contact_layout);

        img_add_to_contact = findViewById(R.id.dial_pad_add_to_contacts);

        lbl_add_to_contact = findViewById(R.id.dial_pad_lbl_add_to_contact);
        lbl_add_to_contact.setTypeface(tf);

        // The add-contact area is forced visible here whatever the layout declares.
        rel_add_to_contacts.setVisibility(View.VISIBLE);

        txt_input_text = findViewById(R.id.dial_pad_inputtext);
        txt_input_text.setTypeface(tf);

        img_delete_no = findViewById(R.id.dial_pad_delete);

        rel_number_1 = findViewById(R.id.dial_pad_rel_no_1);
        rel_number_2 = findViewById(R.id.dial_pad_rel_no_2);
        rel_number_3 = findViewById(R.id.dial_pad_rel_no_3);
        rel_number_4 = findViewById(R.id.dial_pad_rel_no_4);
        rel_number_5 = findViewById(R.id.dial_pad_rel_no_5);
        rel_number_6 = findViewById(R.id.dial_pad_rel_no_6);
        rel_number_7 = findViewById(R.id.dial_pad_rel_no_7);
        rel_number_8 = findViewById(R.id.dial_pad_rel_no_8);
        rel_number_9 = findViewById(R.id.dial_pad_rel_no_9);
        rel_number_star = findViewById(R.id.dial_pad_rel_no_star);
        rel_number_0 = findViewById(R.id.dial_pad_rel_no_0);
        rel_number_hash = findViewById(R.id.dial_pad_rel_no_hash);

        txt_number_1 = findViewById(R.id.dial_pad_txt_no_1);
        txt_number_2 = findViewById(R.id.dial_pad_txt_no_2);
        txt_number_3 = findViewById(R.id.dial_pad_txt_no_3);
        txt_number_4 = findViewById(R.id.dial_pad_txt_no_4);
        txt_number_5 = findViewById(R.id.dial_pad_txt_no_5);
        txt_number_6 = findViewById(R.id.dial_pad_txt_no_6);
        txt_number_7 = findViewById(R.id.dial_pad_txt_no_7);
        txt_number_8 = findViewById(R.id.dial_pad_txt_no_8);
        txt_number_9 = findViewById(R.id.dial_pad_txt_no_9);
        txt_number_star = findViewById(R.id.dial_pad_txt_no_star);
        txt_number_0 = findViewById(R.id.dial_pad_txt_no_0);
        txt_number_hash = findViewById(R.id.dial_pad_txt_no_hash);

        btn_floating_call = findViewById(R.id.dial_floating_btn_call);


        /*
        * Initializing Sound Section
        * Start
        * */
        audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
        actVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Both values are floats, so this is a real ratio: a music volume of 7 out of a maximum of
        // 15 gives about 0.47, which every play call uses for both left and right channels.
        volume = actVolume/maxVolume;
        // Hardware volume keys adjust the music stream while this screen is in front, the same
        // stream the click sound plays on.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        counter = 0;
        // Up to 10 clicks can overlap on the music stream; the last argument is the sample-rate
        // quality, where 0 is the default.
        sound_pool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        // load returns the sample id at once but decodes in the background; every play call uses
        // this id.
        soundID = sound_pool.load(this, R.raw.buttonclick, 1);
        // The listener is attached after load is called and sets is_button_sound when a sample
        // finishes loading.
        sound_pool.setOnLoadCompleteListener(new SoundLoadListener());
        /*
        * Initializing Sound Section
        * End
        * */


        rel_number_1.setOnClickListener(new DigitOneListener());
        // Keys 1 to 7 use the named listener classes below, while 8, 9, star, 0 and hash use
        // anonymous listeners with the same body, so a change to key behaviour has to be made in
        // all twelve handlers.
        rel_number_2.setOnClickListener(new DigitTwoListener());
        rel_number_3.setOnClickListener(new DigitThreeListener());
        rel_number_4.setOnClickListener(new DigitFourListener());
        rel_number_5.setOnClickListener(new DigitFiveListener());
        rel_number_6.setOnClickListener(new DigitSixListener());
        rel_number_7.setOnClickListener(new DigitSevenListener());

        rel_number_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Snapshot of the text before this key's character is added, kept in the shared
                // phonenumber field that every key handler overwrites.
                phonenumber = txt_input_text.getText().toString();

                // The empty branch gives the same text as appending to the empty snapshot; both
                // branches also re-centre the text.
                if (txt_input_text.getText().length() == 0){

                    txt_input_text.setText("8");
                    txt_input_text.setGravity(Gravity.CENTER);

                }
                else {

                    // Example: with "55" shown, this sets "558".
                    txt_input_text.setText(phonenumber + "8");
                    txt_input_text.setGravity(Gravity.CENTER);
                }

                // setText puts the cursor at the start, so it is moved back to the end to keep the
                // latest digit in view.
                txt_input_text.setSelection(txt_input_text.getText().length());

                // The pool is null only after onDestroy released it; the else branch builds a new
                // pool, reloads the click sample into soundID and plays it.
                if (sound_pool != null){
                    // Arguments are sample id, left and right volume, priority 1, loop 0 (play
                    // once) and rate 1 (normal speed).
                    sound_pool.play(soundID, volume, volume, 1, 0, 1f);
                }
                else {
                    sound_pool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
                    soundID = sound_pool.load(CallDialFragment.this, R.raw.buttonclick, 1);
                    sound_pool.play(soundID, volume, volume, 1, 0, 1f);
                }
            }
        });

        rel_number_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same as key 8, but appends "9": "12" becomes "129".
                phonenumber = txt_input_text.getText().toString();

                if (txt_input_text.getText().length() == 0){

                    txt_input_text.setText("9");
                    txt_input_text.setGravity(Gravity.CENTER);

                }
                else {

                    txt_input_text.setText(phonenumber + "9");
                    txt_input_text.setGravity(Gravity.CENTER);
                }

                txt_input_text.setSelection(txt_input_text.getText().length());

                if (sound_pool != null){
                    sound_pool.play(soundID, volume, volume, 1, 0, 1f);
                }
                else {
                    sound_pool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
                    soundID = sound_pool.load(CallDialFragment.this, R.raw.buttonclick, 1);
                    sound_pool.play(soundID, volume, volume, 1, 0, 1f);
                }
            }
        });

        rel_number_star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Star is appended as a plain character, for service codes such as "*123".
                phonenumber = txt_input_text.getText().toString();

                if (txt_input_text.getText().length() == 0){

                    txt_input_text.setText("*");
                    txt_input_text.setGravity(Gravity.CENTER);

                }
                else {

                    txt_input_text.setText(phonenumber + "*");
                    txt_input_text.setGravity(Gravity.CENTER);
                }

                txt_input_text.setSelection(txt_input_text.getText().length());

                if (sound_pool != null){
                    sound_pool.play(soundID, volume, volume, 1, 0, 1f);
                }
                else {
                    sound_pool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
                    soundID = sound_pool.load(CallDialFragment.this, R.raw.buttonclick, 1);
                    sound_pool.play(soundID, volume, volume, 1, 0, 1f);
                }
            }
        });

        rel_number_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same as key 8, but appends "0": "9" becomes "90".
                phonenumber = txt_input_text.getText().toString();

                if (txt_input_text.getText().length() == 0){

                    txt_input_text.setText("0");
                    txt_input_text.setGravity(Gravity.CENTER);

                }
                else {

                    txt_input_text.setText(phonenumber + "0");
                    txt_input_text.setGravity(Gravity.CENTER);
                }

                txt_input_text.setSelection(txt_input_text.getText().length());

                if (sound_pool != null){
                    sound_pool.play(soundID, volume, volume, 1, 0, 1f);
                }
                else {
                    sound_pool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
                    soundID = sound_pool.load(CallDialFragment.this, R.raw.buttonclick, 1);
                    sound_pool.play(soundID, volume, volume, 1, 0, 1f);
                }
            }
        });

        rel_number_hash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hash is appended as a plain character, for example "*123" becomes "*123#".
                phonenumber = txt_input_text.getText().toString();

                if (txt_input_text.getText().length() == 0){

                    txt_input_text.setText("#");
                    txt_input_text.setGravity(Gravity.CENTER);

                }
                else {

                    txt_input_text.setText(phonenumber + "#");
                    txt_input_text.setGravity(Gravity.CENTER);
                }

                txt_input_text.setSelection(txt_input_text.getText().length());

                if (sound_pool != null){
                    sound_pool.play(soundID, volume, volume, 1, 0, 1f);
                }
                else {
                    sound_pool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
                    soundID = sound_pool.load(CallDialFragment.this, R.raw.buttonclick, 1);
                    sound_pool.play(soundID, volume, volume, 1, 0, 1f);
                }
            }
        });


        img_delete_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Removes only the last character: "5581" becomes "558"; on empty text nothing is
                // cut, so substring never gets a negative end.
                if (txt_input_text.getText().length() != 0){
                    txt_input_text.setText(txt_input_text.getText().toString().substring(0,txt_input_text.getText().length()-1));
                }

                // Keeps the cursor at the end after the shortened text is set.
                txt_input_text.setSelection(txt_input_text.getText().length());

                // Delete plays the click unconditionally, like the digit keys.
                if (sound_pool != null){
                    sound_pool.play(soundID, volume, volume, 1, 0, 1f);
                }
                else {
                    sound_pool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
                    soundID = sound_pool.load(CallDialFragment.this, R.raw.buttonclick, 1);
                    sound_pool.play(soundID, volume, volume, 1, 0, 1f);
                }
            }
        });
        // A long press on delete clears the whole number at once.
        img_delete_no.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                txt_input_text.setText("");
                // Returning false leaves the long press unconsumed, so the view's normal click may
                // still follow on release; with the text already empty, that click cuts nothing
                // and only plays the sound.
                return false;
            }
        });

        // Starts a call to the typed number, clears the field and then plays the click.
        btn_floating_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_CALL places the call directly instead of opening the dialer, which needs
                // the CALL_PHONE permission at runtime.
                Intent intent = new Intent(Intent.ACTION_CALL);
                // fromParts encodes the number, so "#" and "*" reach the call screen as part of
                // the number instead of being read as URI syntax; "#" would otherwise start a URI
                // fragment.
                intent.setData(Uri.fromParts("tel", txt_input_text.getText().toString(), null));
                startActivity(intent);

                // The field is cleared as soon as the call screen is started, so returning here
                // shows an empty pad.
                txt_input_text.setText("");
                txt_input_text.setSelection(txt_input_text.getText().length());

                // Of all the button handlers, only the call button checks is_button_sound before
                // playing the click.
                if (!is_button_sound) {
                    return;
                }
                if (sound_pool != null){
                    sound_pool.play(soundID, volume, volume, 1, 0, 1f);
                }
                else {
                    sound_pool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
                    soundID = sound_pool.load(CallDialFragment.this, R.raw.buttonclick, 1);
                    sound_pool.play(soundID, volume, volume, 1, 0, 1f);
                }

            }
        });


        rel_add_to_contacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Surrounding spaces are trimmed before the number is passed to the contacts
                // editor.
                String number = txt_input_text.getText().toString().trim();

                Intent intent = new Intent(Intent.ACTION_INSERT);
                // Setting the contacts content type makes the intent open the new-contact editor,
                // with the number filled into its phone field.
                intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
                intent.putExtra(ContactsContract.Intents.Insert.PHONE, number);


                // Return to the dial pad once the contact is saved
                if (Integer.valueOf(Build.VERSION.SDK) > Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                    intent.putExtra("finishActivityOnSaveCompleted", true);

                // This screen stays open under the editor, and its onResume runs again when the
                // editor closes.
                startActivity(intent);

            }
        });

        // All three callbacks are empty, so edits to the field trigger nothing beyond the field
        // itself.
        txt_input_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Handler for key 1: it snapshots the current text into phonenumber, sets the text with "1"
     * appended and centred, moves the cursor to the end and plays the click, rebuilding the sound
     * pool first if onDestroy released it.
     */
    class DigitOneListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {

            phonenumber = txt_input_text.getText().toString();

            if (txt_input_text.getText().length() == 0){

                // On empty text the field becomes just "1"; the else branch would give the same
                // result.
                txt_input_text.setText("1");
                txt_input_text.setGravity(Gravity.CENTER);

            }
            else {

                // Example: with "080" shown, this sets "0801".
                txt_input_text.setText(phonenumber + "1");
                txt_input_text.setGravity(Gravity.CENTER);
            }

            // Cursor goes to the end so the next key appends visibly.
            txt_input_text.setSelection(txt_input_text.getText().length());

            if (sound_pool != null){
                sound_pool.play(soundID, volume, volume, 1, 0, 1f);
            }
            else {
                sound_pool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
                soundID = sound_pool.load(CallDialFragment.this, R.raw.buttonclick, 1);
                sound_pool.play(soundID, volume, volume, 1, 0, 1f);
            }
        }
    }
    /**
     * Key 2 handler, same steps as key 1 with "2": "80" becomes "802".
     */
    class DigitTwoListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {

            phonenumber = txt_input_text.getText().toString();

            if (txt_input_text.getText().length() == 0){

                txt_input_text.setText("2");
                txt_input_text.setGravity(Gravity.CENTER);

            }
            else {

                txt_input_text.setText(phonenumber + "2");
                txt_input_text.setGravity(Gravity.CENTER);
            }

            txt_input_text.setSelection(txt_input_text.getText().length());

            if (sound_pool != null){
                sound_pool.play(soundID, volume, volume, 1, 0, 1f);
            }
            else {
                sound_pool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
                soundID = sound_pool.load(CallDialFragment.this, R.raw.buttonclick, 1);
                sound_pool.play(soundID, volume, volume, 1, 0, 1f);
            }
        }
    }
    /**
     * Key 3 handler, same steps as key 1 with "3": "" becomes "3".
     */
    class DigitThreeListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {

            phonenumber = txt_input_text.getText().toString();

            if (txt_input_text.getText().length() == 0){

                txt_input_text.setText("3");
                txt_input_text.setGravity(Gravity.CENTER);

            }
            else {

                txt_input_text.setText(phonenumber + "3");
                txt_input_text.setGravity(Gravity.CENTER);
            }

            txt_input_text.setSelection(txt_input_text.getText().length());

            if (sound_pool != null){
                sound_pool.play(soundID, volume, volume, 1, 0, 1f);
            }
            else {
                sound_pool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
                soundID = sound_pool.load(CallDialFragment.this, R.raw.buttonclick, 1);
                sound_pool.play(soundID, volume, volume, 1, 0, 1f);
            }
        }
    }
    /**
     * Key 4 handler, same steps as key 1 with "4": "12" becomes "124".
     */
    class DigitFourListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {

            phonenumber = txt_input_text.getText().toString();

            if (txt_input_text.getText().length() == 0){

                txt_input_text.setText("4");
                txt_input_text.setGravity(Gravity.CENTER);

            }
            else {

                txt_input_text.setText(phonenumber + "4");
                txt_input_text.setGravity(Gravity.CENTER);
            }

            txt_input_text.setSelection(txt_input_text.getText().length());

            if (sound_pool != null){
                sound_pool.play(soundID, volume, volume, 1, 0, 1f);
            }
            else {
                sound_pool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
                soundID = sound_pool.load(CallDialFragment.this, R.raw.buttonclick, 1);
                sound_pool.play(soundID, volume, volume, 1, 0, 1f);
            }
        }
    }
    /**
     * Key 5 handler, same steps as key 1 with "5": "9" becomes "95".
     */
    class DigitFiveListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {

            phonenumber = txt_input_text.getText().toString();

            if (txt_input_text.getText().length() == 0){

                txt_input_text.setText("5");
                txt_input_text.setGravity(Gravity.CENTER);

            }
            else {

                txt_input_text.setText(phonenumber + "5");
                txt_input_text.setGravity(Gravity.CENTER);
            }

            txt_input_text.setSelection(txt_input_text.getText().length());

            if (sound_pool != null){
                sound_pool.play(soundID, volume, volume, 1, 0, 1f);
            }
            else {
                sound_pool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
                soundID = sound_pool.load(CallDialFragment.this, R.raw.buttonclick, 1);
                sound_pool.play(soundID, volume, volume, 1, 0, 1f);
            }
        }
    }
    /**
     * Key 6 handler, same steps as key 1 with "6": "55" becomes "556".
     */
    class DigitSixListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {

            phonenumber = txt_input_text.getText().toString();

            if (txt_input_text.getText().length() == 0){

                txt_input_text.setText("6");
                txt_input_text.setGravity(Gravity.CENTER);

            }
            else {

                txt_input_text.setText(phonenumber + "6");
                txt_input_text.setGravity(Gravity.CENTER);
            }

            txt_input_text.setSelection(txt_input_text.getText().length());

            if (sound_pool != null){
                sound_pool.play(soundID, volume, volume, 1, 0, 1f);
            }
            else {
                sound_pool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
                soundID = sound_pool.load(CallDialFragment.this, R.raw.buttonclick, 1);
                sound_pool.play(soundID, volume, volume, 1, 0, 1f);
            }
        }
    }
    /**
     * Key 7 handler, same steps as key 1 with "7": "0" becomes "07".
     */
    class DigitSevenListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {

            phonenumber = txt_input_text.getText().toString();

            if (txt_input_text.getText().length() == 0){

                txt_input_text.setText("7");
                txt_input_text.setGravity(Gravity.CENTER);

            }
            else {

                txt_input_text.setText(phonenumber + "7");
                txt_input_text.setGravity(Gravity.CENTER);
            }

            txt_input_text.setSelection(txt_input_text.getText().length());

            if (sound_pool != null){
                sound_pool.play(soundID, volume, volume, 1, 0, 1f);
            }
            else {
                sound_pool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
                soundID = sound_pool.load(CallDialFragment.this, R.raw.buttonclick, 1);
                sound_pool.play(soundID, volume, volume, 1, 0, 1f);
            }
        }
    }


    public static Activity call_dial_activity;

    ListView contacts_listview;

    /**
     * Checked only by the call button before it plays the click; it starts true and
     * SoundLoadListener sets it true again once the sample loads.
     */
    boolean is_button_sound = true;

    /**
     * Shared scratch value: each key handler overwrites it with the text from before its own
     * character is appended.
     */
    String phonenumber;

    ViewGroup myContainer;
    LayoutInflater myInflater;
    View rootView;

    Dialog conform_dialog;
    TextView conform_dialog_txt_header;
    TextView conform_dialog_txt_message;

    Button conform_dialog_btn_yes;
    Button conform_dialog_btn_no;

    String conform_dialog_message;
    String conform_dialog_header;

    String selected_contact_name;
    String selected_contact_no;

    /**
     * Reset to 0 in setview.
     */
    int counter;

    AudioManager audioManager;
    /**
     * actVolume and maxVolume are read once in setview, so volume keeps the ratio from that moment
     * even if the user changes the volume later.
     */
    float actVolume,maxVolume,volume;

    int[] soundIds;
    /**
     * Id of the click sample in the current pool; it is replaced whenever a handler rebuilds the
     * pool.
     */
    private int soundID;
    /**
     * Created in setview, released and set to null in onDestroy; every key handler checks it for
     * null before playing.
     */
    SoundPool sound_pool;


    Bitmap user_image;

    /**
     * Receives load-complete callbacks from the pool built in setview; pools rebuilt inside the
     * click handlers get no listener attached.
     */
    class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
        @Override
        public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
            is_button_sound = true;
        }
    }
}
