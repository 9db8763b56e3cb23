/*
 * Describes a role by its name and int type id, with a checked flag that records selection state.
 */
package reliance.jiobeatplannerx.beans;

public class RoleItem extends BaseBean
{
	private String roleName;
	private int roleTypeId;
	/**
	 * Starts unchecked, and setChecked is the only way to change it.
	 */
	private boolean isChecked = false;

	public String getRoleName()
	{
		return roleName;
	}

	public int getRoleTypeId()
	{
		return roleTypeId;
	}

	public boolean isChecked()
	{
		return isChecked;
	}

	public void setChecked(boolean isChecked)
	{
		this.isChecked = isChecked;
	}

	public void setRoleName(String roleName)
	{
		this.roleName = roleName;
	}

	public void setRoleTypeId(int roleTypeId)
	{
		this.roleTypeId = roleTypeId;
	}

}
