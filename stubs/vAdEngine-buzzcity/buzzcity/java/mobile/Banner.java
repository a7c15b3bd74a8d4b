/*
 * Stand-in for the BuzzCity ad client's Banner, which no registry serves:
 * a banner of the given type with its item (an Image for "image").
 */
package buzzcity.java.mobile;

public class Banner {

    private String mType;
    private Object mItem;

    Banner(String type, Object item) {
        mType = type;
        mItem = item;
    }

    public String getType() {
        return mType;
    }

    public Object getItem() {
        return mItem;
    }
}
