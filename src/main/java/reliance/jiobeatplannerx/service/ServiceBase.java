package reliance.jiobeatplannerx.service;

/**
 * Has no members, and neither service shown extends it.
 */
public abstract class ServiceBase
{	
}
