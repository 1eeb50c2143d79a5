// Stand-in for the RevMob ad service (rm.com.android.sdk): the callbacks its ads report to.
package rm.com.android.sdk;

public class RmListener {

    public interface Cache {
        void onRmAdReceived();

        void onRmAdNotReceived(String message);
    }

    public interface Get {
        void onRmAdDisplayed();

        void onRmAdFailed(String message);

        void onRmAdDismissed();

        void onRmAdClicked();
    }

    public interface Show {
        void onRmAdDisplayed();

        void onRmAdFailed(String message);

        void onRmAdDismissed();

        void onRmAdClicked();
    }
}
