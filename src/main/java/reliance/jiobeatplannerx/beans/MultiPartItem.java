package reliance.jiobeatplannerx.beans;

/**
 * One part of a multipart request body (MultiPartRequest.multiPartBody). Nothing in the app builds
 * or reads parts yet.
 */
public class MultiPartItem extends BaseBean {
}
