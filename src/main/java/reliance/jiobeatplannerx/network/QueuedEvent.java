/*
 * Holds one pending event: its type code, its payload and its message-queue flag.
 */
package reliance.jiobeatplannerx.network;

public class QueuedEvent {

    int  		evType 			= -1;
    Object  	obj 			= null;
    boolean 	addedInMsgQueue = false;
}
