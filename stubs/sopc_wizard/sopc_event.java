/*
 * STAND-IN FOR SOPC BUILDER'S WIZARD EVENT (sopc_wizard.sopc_event)
 * SOPC Builder cannot be had: an event is the action string posted to a wizard frame.
 */
package sopc_wizard;

public class sopc_event{
	String		m_action;
	
	public sopc_event(String action){
		m_action = action;
	}
	
	public String get_action(){
		return m_action;
	}
}
