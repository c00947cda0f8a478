/*
 * Immutable form model for the notification editor, holding the diode blink settings, the
 * vibration settings and two section-visibility flags. Equality, hashCode and toString cover all
 * nine fields. writeToParcel writes enums by name and booleans as 0 or 1 ints in a fixed order,
 * and the creator must read them back in that same order.
 */
package app.notify2;

import android.os.Parcel;
import android.os.Parcelable;

import app.notify.attribute.AttributeCode;
import app.notify.attribute.BlinkDuration;

import kotlin.jvm.internal.Intrinsics;

import parcel.ParcelableFactory;

public final class NotificationData implements Parcelable {
   /**
    * The ParcelableFactory built with this argument does the reading, and it must follow
    * writeToParcel's field order.
    */
   public static final Parcelable.Creator<NotificationData> CREATOR = new ParcelableFactory(2);
   /**
    * The presenter sets this only when diodeIndicator is not NONE.
    */
   public final boolean blinking;
   public final AttributeCode diodeIndicator;
   public final BlinkDuration diodePattern;
   public final int diodeRepeat;
   public final boolean vibration;
   public final BlinkDuration vibrationPattern;
   public final int vibrationRepeat;
   /**
    * The accessibility label in the editor reads this flag to choose between "open" and "close".
    */
   public final boolean blinkingVisible;
   public final boolean vibrationVisible;

   public NotificationData(boolean blinking, AttributeCode diodeIndicator, BlinkDuration diodePattern, int diodeRepeat, boolean vibration, BlinkDuration vibrationPattern, int vibrationRepeat, boolean blinkingVisible, boolean vibrationVisible) {
      // A null enum throws here at construction, so writeToParcel can call name() without checks.
      Intrinsics.checkNotNullParameter(diodeIndicator, "diodeIndicator");
      Intrinsics.checkNotNullParameter(diodePattern, "diodePattern");
      Intrinsics.checkNotNullParameter(vibrationPattern, "vibrationPattern");
      this.blinking = blinking;
      this.diodeIndicator = diodeIndicator;
      this.diodePattern = diodePattern;
      this.diodeRepeat = diodeRepeat;
      this.vibration = vibration;
      this.vibrationPattern = vibrationPattern;
      this.vibrationRepeat = vibrationRepeat;
      this.blinkingVisible = blinkingVisible;
      this.vibrationVisible = vibrationVisible;
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NotificationData)) {
         return false;
      } else {
         NotificationData data = (NotificationData)other;
         if (this.blinking != data.blinking) {
            return false;
         }

         // Enums are compared by identity, which is enough because each constant exists once.
         if (this.diodeIndicator != data.diodeIndicator) {
            return false;
         }

         if (this.diodePattern != data.diodePattern) {
            return false;
         }

         if (this.diodeRepeat != data.diodeRepeat) {
            return false;
         }

         if (this.vibration != data.vibration) {
            return false;
         }

         if (this.vibrationPattern != data.vibrationPattern) {
            return false;
         }

         if (this.vibrationRepeat != data.vibrationRepeat) {
            return false;
         }

         if (this.blinkingVisible != data.blinkingVisible) {
            return false;
         }

         return this.vibrationVisible == data.vibrationVisible;
      }
   }

   @Override
   public final int hashCode() {
      // The hash folds each field with multiplier 31 in declaration order; it uses the same nine
      // fields as equals, so equal objects hash alike.
      return (((((((Boolean.hashCode(this.blinking) * 31 + this.diodeIndicator.hashCode()) * 31 + this.diodePattern.hashCode()) * 31 + Integer.hashCode(this.diodeRepeat)) * 31 + Boolean.hashCode(this.vibration)) * 31 + this.vibrationPattern.hashCode()) * 31 + Integer.hashCode(this.vibrationRepeat)) * 31 + Boolean.hashCode(this.blinkingVisible)) * 31 + Boolean.hashCode(this.vibrationVisible);
   }

   @Override
   public final String toString() {
      return "NotificationData(blinking=" + this.blinking + ", diodeIndicator=" + this.diodeIndicator + ", diodePattern=" + this.diodePattern + ", diodeRepeat=" + this.diodeRepeat + ", vibration=" + this.vibration + ", vibrationPattern=" + this.vibrationPattern + ", vibrationRepeat=" + this.vibrationRepeat + ", blinkingVisible=" + this.blinkingVisible + ", vibrationVisible=" + this.vibrationVisible + ')';
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      Intrinsics.checkNotNullParameter(dest, "dest");
      dest.writeInt(this.blinking ? 1 : 0);
      // Enum names are written as strings, so the reader must map names back to constants, and
      // renaming a constant breaks parcels written before.
      dest.writeString(this.diodeIndicator.name());
      dest.writeString(this.diodePattern.name());
      dest.writeInt(this.diodeRepeat);
      dest.writeInt(this.vibration ? 1 : 0);
      dest.writeString(this.vibrationPattern.name());
      dest.writeInt(this.vibrationRepeat);
      dest.writeInt(this.blinkingVisible ? 1 : 0);
      dest.writeInt(this.vibrationVisible ? 1 : 0);
   }
}
