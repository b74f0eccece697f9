/*
 * Keeps a list of search entries, each a text and a long time, with the most recently added entry
 * at index zero. The whole list can be copied entry by entry, or sent through an Android Parcel as
 * a typed array. Reading it back always yields a list that still accepts addHistory.
 */
package ai.whisper.center.proxy.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchHistories implements Parcelable {
    public List<SearchHistory> histories;

    public List<SearchHistory> getHistories() {
        return histories;
    }

    public void setHistories(List<SearchHistory> histories) {
        this.histories = histories;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void addHistory(SearchHistory searchHistory) {
        // Inserting at index zero shifts older entries back by one. Nothing here checks for
        // repeated text, so adding "cat" twice leaves two entries.
        histories.add(0, searchHistory);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedArray takes an array, so the list is copied into one first. histories must be
        // non-null here, even though the public field and the setter accept null.
        SearchHistory[] historyArr = new SearchHistory[histories.size()];
        histories.toArray(historyArr);
        dest.writeTypedArray(historyArr, flags);
    }

    public SearchHistories() {
        histories = new ArrayList<>();
    }

    public SearchHistories(SearchHistories searchHistories) {
        histories = new ArrayList<>();
        // Each entry is copied as well, so editing an entry in the copy leaves the source entry
        // unchanged.
        for(SearchHistory item : searchHistories.histories) {
            histories.add(new SearchHistory(item));
        }
    }

    public SearchHistories(Parcel parcel) {
        SearchHistory[] historyArr = parcel.createTypedArray(SearchHistory.CREATOR);
        // createTypedArray returns null when a null array was written. The writer above never
        // writes one, but the guard keeps histories non-null.
        if(historyArr == null) {
            histories = new ArrayList<>();
        } else {
            // Arrays.asList is fixed-size, so the new ArrayList wrapper is what lets addHistory's
            // insert work instead of throwing UnsupportedOperationException.
            histories = new ArrayList<>(Arrays.asList(historyArr));
        }
    }

    public static final Creator<SearchHistories> CREATOR = new Creator<SearchHistories>() {
        @Override
        public SearchHistories createFromParcel(Parcel source) {
            return new SearchHistories(source);
        }

        @Override
        public SearchHistories[] newArray(int size) {
            return new SearchHistories[size];
        }
    };

    public static class SearchHistory implements Parcelable {
        public String content;
        public long time;

        public String getContent() {
            return content;
        }

        public long getTime() {
            return time;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTime(long time) {
            this.time = time;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.content);
            dest.writeLong(this.time);
        }

        public SearchHistory() {
        }

        public SearchHistory(SearchHistory searchHistory) {
            this.content = searchHistory.content;
            this.time = searchHistory.time;
        }

        public SearchHistory(Parcel parcel) {
            this.content = parcel.readString();
            this.time = parcel.readLong();
        }

        public static final Creator<SearchHistory> CREATOR = new Creator<SearchHistory>() {
            @Override
            public SearchHistory createFromParcel(Parcel source) {
                return new SearchHistory(source);
            }

            @Override
            public SearchHistory[] newArray(int size) {
                return new SearchHistory[size];
            }
        };
    }
}
