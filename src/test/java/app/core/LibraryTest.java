/*
 * Runs under Robolectric, so Parcel, Bundle, CursorWindow and dialogs behave as on a device. The
 * parcel tests build safe-parcel payloads with SafeParcelWriter through safeParcel, rewind them,
 * and pass them to the creators. They check field order, duplicate and unknown ids, values that
 * are never written, and a body that ends early. The other tests cover certificate equality and
 * byte caching, buffer iteration, keyed values, the dialog host fragment, and buffer release
 * through try-with-resources.
 */
package app.core;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.account.connect.CertificateWrapper;
import app.account.connect.ParcelFields;
import app.account.connect.ParcelableFieldsCreator;
import app.core.data.AbstractDataBuffer;
import app.core.data.DataHolderCreator;
import app.core.data.KeyedValue;
import app.core.data.MovableBufferIterator;
import app.wrapper.ByteWrapper;
import app.wrapper.ObjectWrapper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /** Writes fields through a safe-parcel header and rewinds, as another process's writer would. */
    interface Fields {
        void write(Parcel parcel);
    }

    /**
     * finishObjectHeader patches the body length into the header. Rewinding to 0 is needed because
     * createFromParcel reads from the current position, which is at the end after writing.
     */
    static Parcel safeParcel(Fields fields) {
        Parcel parcel = Parcel.obtain();
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        fields.write(parcel);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void parcelFieldsReadInAnyOrderSkippingUnknownOnes() {
        // Fields are written out of id order, with an unknown id 9 and id 1 written twice, to show
        // that the reader goes by id and not by position.
        Parcel parcel = safeParcel(p -> {
            SafeParcelWriter.writeInt(p, 5, 50);
            SafeParcelWriter.writeString(p, 9, "unknown", false);
            SafeParcelWriter.writeBoolean(p, 3, true);
            SafeParcelWriter.writeInt(p, 1, 10);
            // The later value for id 1 wins, which is why loginType is expected to be 11 and not
            // 10.
            SafeParcelWriter.writeInt(p, 1, 11);
            SafeParcelWriter.writeInt(p, 4, 40);
        });
        ParcelFields fields = (ParcelFields) new ParcelableFieldsCreator().createFromParcel(parcel);
        assertEquals(11, fields.loginType);
        // Id 2 is never written, and the test expects hasAppID to be false for it.
        assertFalse(fields.hasAppID);
        assertTrue(fields.hasUserID);
        assertEquals(40, fields.unlinkType);
        assertEquals(50, fields.regAppCode);
    }

    @Test
    public void aParcelThatEndsEarlyIsRefused() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(0xFFFF << 16 | 0x4F45);
        // The header declares a 64-byte body, but the single int field written after it is far
        // shorter, so the creator is expected to throw ParseException rather than read past the
        // data.
        parcel.writeInt(64);
        SafeParcelWriter.writeInt(parcel, 1, 7);
        parcel.setDataPosition(0);
        try {
            new NamedValueCreator().createFromParcel(parcel);
            fail();
        } catch (SafeParcelReader.ParseException expected) {
        }
    }

    @Test
    public void statusAndNamedValueCreators() {
        // Fields arrive out of order along with an unknown long at id 7. No PendingIntent is
        // written, so intent is expected to be null.
        IntentStatus status = (IntentStatus) new IntentStatusCreator().createFromParcel(safeParcel(p -> {
            SafeParcelWriter.writeString(p, 4, "signed out", false);
            SafeParcelWriter.writeInt(p, 2, 8);
            SafeParcelWriter.writeInt(p, 1, 16);
            SafeParcelWriter.writeLong(p, 7, 1L);
        }));
        assertEquals(16, status.statusCode);
        assertEquals(8, status.errorCode);
        assertNull(status.intent);
        assertEquals("signed out", status.description);

        NamedValue value = (NamedValue) new NamedValueCreator().createFromParcel(safeParcel(p -> {
            SafeParcelWriter.writeInt(p, 2, 3);
            SafeParcelWriter.writeString(p, 1, "name", false);
        }));
        assertEquals("name", value.name);
        assertEquals(3, value.version);
        // The value field is never written, and the test expects -1 for it rather than 0.
        assertEquals(-1L, value.value);
        // newArray must return an array of exactly the requested length.
        assertEquals(2, new NamedValueCreator().newArray(2).length);
    }

    @Test
    public void dataHolderMapsColumnsToIndices() {
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        DataHolder holder = (DataHolder) new DataHolderCreator().createFromParcel(safeParcel(p -> {
            SafeParcelWriter.writeStringArray(p, 1, new String[] {"id", "name"}, false);
            SafeParcelWriter.writeTypedArray(p, 2, new CursorWindow[0], 0, false);
            SafeParcelWriter.writeInt(p, 3, 7);
            SafeParcelWriter.writeBundle(p, 4, extras, false);
            // Id 1000 carries the version code, which is why versionCode is expected to be 1.
            SafeParcelWriter.writeInt(p, 1000, 1);
        }));
        // The test expects each column name to come back as its index in the string array: "id" as
        // 0 and "name" as 1.
        assertEquals(1, holder.c.getInt("name"));
        assertEquals(0, holder.c.getInt("id"));
        assertEquals(0, holder.g.length);
        assertEquals(0, holder.h);
        assertEquals(7, holder.statusCode);
        assertEquals(1, holder.versionCode);
        assertEquals("v", holder.extras.getString("k"));
    }

    /**
     * Fills length bytes counting up from first, so bytes(1, 30) holds 1 to 30 and bytes(2, 30)
     * differs from it in every byte.
     */
    static byte[] bytes(int first, int length) {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) (first + i);
        }
        return bytes;
    }

    @Test
    public void certificatesCompareByHashAndBytes() {
        FixedCertificate a = new FixedCertificate(bytes(1, 30));
        FixedCertificate same = new FixedCertificate(bytes(1, 30));
        // The same 30 bytes plus a trailing zero: the prefix is equal but the length differs, and
        // the two are expected to be unequal.
        byte[] longer = Arrays.copyOf(bytes(1, 30), 31);
        assertEquals(a, same);
        assertEquals(a.hashCode(), same.hashCode());
        assertNotEquals(a, new FixedCertificate(longer));
        assertNotEquals(a, new FixedCertificate(bytes(2, 30)));
        assertNotEquals(a, "not a certificate");
        // This wrapper's hash matches, but its getWrapper throws RemoteException; equals is
        // expected to return false rather than pass the exception on.
        CertificateWrapper failing = new CertificateWrapper() {
            public ObjectWrapper getWrapper() throws RemoteException {
                throw new RemoteException();
            }

            public int getHash() {
                return a.getHash();
            }
        };
        assertNotEquals(a, failing);
        // getWrapper hands back a ByteWrapper around the certificate's bytes, and unwrap returns
        // them.
        assertArrayEquals(bytes(1, 30), (byte[]) ByteWrapper.unwrap(a.getWrapper()));
    }

    @Test
    public void cachedCertificatesComputeTheirBytesOnce() {
        // bytes(5, 40) gives 40 bytes; CertificateVariantA's hash comes from the first 25 of them.
        CertificateVariantA cert = new CertificateVariantA(bytes(5, 40));
        byte[] first = cert.getBytes();
        // assertSame is used, not assertArrayEquals: the second call must return the array cached
        // by the first, not a fresh clone from computeBytes.
        assertSame(first, cert.getBytes());
        assertArrayEquals(bytes(5, 40), first);
        // A cached certificate and a fixed certificate over the same bytes are expected to be
        // equal across their classes.
        assertEquals(new FixedCertificate(bytes(5, 40)), cert);
        assertEquals(2, KnownCertificates.values.length);
        // The two known certificates are expected to be equal to each other.
        assertEquals(KnownCertificates.values[0], KnownCertificates.values[1]);
    }

    /**
     * A minimal buffer over a list; it gives AbstractDataBuffer only get and getCount, so its
     * iterator and close can be tested.
     */
    static class ListBuffer<T> extends AbstractDataBuffer<T> {
        final List<T> rows;

        ListBuffer(List<T> rows) {
            this.rows = rows;
        }

        @Override
        public T get(int position) {
            return rows.get(position);
        }

        @Override
        public int getCount() {
            return rows.size();
        }
    }

    @Test
    public void dataBufferIteratorStopsAtTheEnd() {
        Iterator<String> it = new ListBuffer<>(Arrays.asList("a", "b")).iterator();
        assertEquals("a", it.next());
        assertEquals("b", it.next());
        assertFalse(it.hasNext());
        try {
            it.next();
            fail();
        } catch (NoSuchElementException expected) {
            // The message names the last valid position, which is 1 for two rows.
            assertEquals("Cannot advance the iterator beyond 1", expected.getMessage());
        }
        try {
            // The iterator is read-only, so remove is expected to throw.
            it.remove();
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void movableIteratorTakesOnlyKeyedValues() {
        KeyedValue value = new KeyedValue();
        // The same KeyedValue is returned for every row, and next is expected to set its key to
        // that row's position, 0 through 2.
        MovableBufferIterator<Object> it = new MovableBufferIterator<>(new ListBuffer<>(Arrays.<Object>asList(value, value, value)));
        for (int key = 0; key < 3; key++) {
            assertSame(value, it.next());
            assertEquals(key, value.key);
        }
        try {
            it.next();
            fail();
        } catch (NoSuchElementException expected) {
        }
        try {
            // A row that is not a KeyedValue is expected to make next throw IllegalStateException.
            new MovableBufferIterator<>(new ListBuffer<>(Arrays.<Object>asList("row"))).next();
            fail();
        } catch (IllegalStateException expected) {
        }
        KeyedValue other = new KeyedValue();
        other.key = 2;
        // After the loop value.key is 2, so equality and hashCode follow key alone: key 2 matches
        // and key 3 does not.
        assertEquals(value, other);
        other.key = 3;
        assertNotEquals(value, other);
        assertNotEquals(value.hashCode(), other.hashCode());
    }

    @Test
    public void dialogHostShowsItsDialogOrADefaultAndPassesCancelOn() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        DialogHostFragment host = new DialogHostFragment();
        Dialog dialog = new Dialog(activity);
        host.dialog = dialog;
        DialogInterface[] cancelled = new DialogInterface[1];
        host.cancelListener = d -> cancelled[0] = d;
        host.show(activity.getSupportFragmentManager(), "host");
        // show commits its fragment transaction asynchronously; idling the main looper runs it, so
        // the dialog exists and is showing before the asserts.
        ShadowLooper.idleMainLooper();
        assertSame(dialog, host.getDialog());
        assertTrue(dialog.isShowing());
        // onCancel is expected to hand the dialog on to cancelListener.
        host.onCancel(dialog);
        assertSame(dialog, cancelled[0]);

        DialogHostFragment empty = new DialogHostFragment();
        empty.show(activity.getSupportFragmentManager(), "empty");
        ShadowLooper.idleMainLooper();
        // With no dialog set, the host is expected to build defaultDialog and turn showsDialog
        // off.
        assertNotNull(empty.defaultDialog);
        assertFalse(empty.getShowsDialog());
    }

    @Test
    public void closingABufferReleasesIt() {
        int[] released = new int[1];
        // Closing at the end of try-with-resources is expected to call release exactly once, which
        // the overridden method counts.
        try (ListBuffer<String> buffer = new ListBuffer<String>(Arrays.asList("a")) {
            @Override
            public void release() {
                released[0]++;
            }
        }) {
            assertEquals("a", buffer.get(0));
        }
        assertEquals(1, released[0]);
    }
}
