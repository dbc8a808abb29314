/*
 * Supplies this app's Delegate settings: debug mode is off, and the drawable list is a fixed set
 * of nine resource IDs.
 */
package us.jalriro.censoredmememaker;

import java.util.ArrayList;
import java.util.List;

import us.jalriro.maymaymaker.Delegate;

public class Config extends Delegate {
    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public List<Integer> getDrawables() {
        // A new list is built on each call, so a caller can change it without affecting later
        // calls; the add order is the returned order.
        List<Integer> drawables = new ArrayList<>();
        drawables.add(R.drawable.censored);
        drawables.add(R.drawable.censoredstamp2);

        drawables.add(R.drawable.classifiedbadge);
        drawables.add(R.drawable.classifiedstamp);

        drawables.add(R.drawable.confidentialbadge);
        drawables.add(R.drawable.confidentialstamp);

        drawables.add(R.drawable.nsfwstamp);

        drawables.add(R.drawable.topsecretbadge);
        drawables.add(R.drawable.topsecretstamp);
        return drawables;
    }
}
