// Stand-in for RxPermissions 3 (com.tbruyelle.rxpermissions3.RxPermissions), written from the
// app's calls: runtime permissions requested through a headless fragment, answered as an Observable.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Requests the permissions together and emits one Permission: granted only when all are
     * granted, with the rationale flag set when any denied one may be asked again. Permissions
     * already granted are not asked for; when all are, the answer comes at once.
     */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(p);
                }
            }
            if (missing.isEmpty()) {
                emitter.onNext(new Permission(TextUtils.join(", ", permissions), true, false));
                emitter.onComplete();
            } else {
                fragment().request(new PendingRequest(permissions, missing.toArray(new String[0]), emitter));
            }
        });
    }

    /** The activity's headless fragment, added on first use. */
    private RequestFragment fragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        }
        return fragment;
    }

    private static final class PendingRequest {
        final String[] all;
        final String[] missing;
        final ObservableEmitter<Permission> emitter;

        PendingRequest(String[] all, String[] missing, ObservableEmitter<Permission> emitter) {
            this.all = all;
            this.missing = missing;
            this.emitter = emitter;
        }
    }

    /**
     * Runs the system permission dialog for one request at a time; requests made before the
     * fragment is created wait until it is.
     */
    public static class RequestFragment extends Fragment {

        private final ArrayDeque<PendingRequest> queue = new ArrayDeque<>();
        private PendingRequest current;

        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        void request(PendingRequest request) {
            queue.add(request);
            next();
        }

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            next();
        }

        private void next() {
            if (current != null || queue.isEmpty() || !isAdded() || getActivity() == null) return;
            current = queue.poll();
            launcher.launch(current.missing);
        }

        private void onResult(Map<String, Boolean> result) {
            PendingRequest request = current;
            current = null;
            if (request != null && !request.emitter.isDisposed()) {
                boolean granted = true;
                boolean rationale = false;
                for (String p : request.all) {
                    boolean ok = ContextCompat.checkSelfPermission(requireContext(), p) == PackageManager.PERMISSION_GRANTED
                            || Boolean.TRUE.equals(result.get(p));
                    if (!ok) {
                        granted = false;
                        rationale |= shouldShowRequestPermissionRationale(p);
                    }
                }
                request.emitter.onNext(new Permission(TextUtils.join(", ", request.all), granted, rationale));
                request.emitter.onComplete();
            }
            next();
        }
    }
}
