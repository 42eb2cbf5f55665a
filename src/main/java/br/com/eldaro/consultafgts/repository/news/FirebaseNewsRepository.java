/*
 * Streams news items from the Firebase Realtime Database node "fgts_news" as an RxJava Observable.
 * The constructor uses the FirebaseDatabase singleton and enables disk persistence and the
 * connection only for the first instance in the process, which a static flag tracks. Each
 * subscription to fetchNews() reads the node once. It emits one News for each child that maps
 * cleanly and then completes. A cancelled read is passed on as an error.
 */
package br.com.eldaro.consultafgts.repository.news;

import android.support.annotation.NonNull;

import br.com.eldaro.consultafgts.helpers.AppLog;
import br.com.eldaro.consultafgts.repository.model.News;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import rx.Observable;
import rx.Subscriber;

public class FirebaseNewsRepository implements NewsRepository {

    /**
     * Static, so the setup in the constructor runs once per process however many repositories are
     * built.
     */
    private static boolean initialized = false;

    @NonNull
    private final FirebaseDatabase database;

    /**
     * Firebase accepts setPersistenceEnabled only before the database instance is otherwise used,
     * so it runs before database.goOnline().
     */
    public FirebaseNewsRepository() {
        this.database = FirebaseDatabase.getInstance();
        if (!initialized) {
            database.setPersistenceEnabled(true);
            database.goOnline();
            initialized = true;
        }
    }

    @NonNull
    @Override
    public Observable<News> fetchNews() {
        return Observable.create(new Observable.OnSubscribe<News>() {
            @Override
            public void call(final Subscriber<? super News> sub) {
                // The reference and its listener are created for each subscription, so every
                // subscriber triggers its own read.
                DatabaseReference newsReference = database.getReference("fgts_news");
                // keepSynced keeps the local copy of this node refreshed, so single-value reads
                // can be answered from the persisted data.
                newsReference.keepSynced(true);
                // A single-value listener fires once and then detaches, so subscribers get a
                // snapshot, not live updates.
                newsReference.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        for (DataSnapshot next : dataSnapshot.getChildren()) {
                            try {
                                News value = next.getValue(News.class);
                                sub.onNext(value);
                            } catch (Throwable ignore) {
                                // A child that cannot be mapped to News is logged and skipped, and
                                // the loop then moves on to the next child.
                                AppLog.logWarningException(ignore.getMessage(), ignore);
                            }
                        }
                        // Completion follows the loop even when the node has no children, which
                        // gives an empty stream.
                        sub.onCompleted();
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        // The Firebase error is turned into an exception so it can travel on the
                        // Rx error channel.
                        sub.onError(error.toException());
                        sub.onCompleted();
                    }
                });
            }
        });
    }

}
