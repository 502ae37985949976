package app.core;

import de.talnolor.data.Message;

/** Something that carries messages (remarks, disruptions) the screens list, one by index. */
public interface ChildMessageHolder {
    Message getMessage(int item);

    int getMessageCount();
}
