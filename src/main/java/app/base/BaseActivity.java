package app.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Sets the layout of the screen and makes its consent button open the ad consent choice.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    public abstract int getConsentButtonId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById. If it has no view with the consent button
        // id, findViewById returns null and setOnClickListener throws.
        this.setContentView(this.getLayoutId());
        this.findViewById(this.getConsentButtonId()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.d.b.b.a_2.showConsent(BaseActivity.this);
            }
        });
    }
}
