/*
 * Tracks which registered component group is active, driven by focus and "enabled" events, and
 * reports it to Handler listeners. registerGroup adds property listeners to every component and
 * focus listeners to the focusables, mapping each focusable to its group; the first group
 * registered becomes active. Focus gains and permanent focus losses make the component's group
 * active through setActiveGroup, which notifies only on a change. An enabled change in the active
 * group can pull focus back into it. Listeners and getActiveGroup see null instead of a group with
 * no enabled component.
 */
package nortania;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

/**
 * Tracks the active group of components from the focus and enabled changes of
 * its components and notifies listeners about it.
 */
public final class FocusGroupTracker implements FocusListener, PropertyChangeListener {

    private static final Logger2 LOG = LoggerFactory.getLogger("q.multicomponent.focus");

    /**
     * Keys are the focusables of each registered group, so only those resolve to a group in the
     * event handlers.
     */
    private final Map componentGroups = new HashMap();
    private final List listeners = new ArrayList();
    private ComponentGroup activeGroup;

    public final void focusGained(FocusEvent e) {
        Component c = e.getComponent();
        // A disabled component never takes over the active group.
        if (!c.isEnabled()) {
            return;
        }
        ComponentGroup to = (ComponentGroup) componentGroups.get(c);
        ComponentGroup from = (ComponentGroup) componentGroups.get(e.getOppositeComponent());
        if (LOG.isDebugEnabled()) {
            LOG.debug("Component " + to + " gained focus from " + from);
        }
        setActiveGroup(to);
    }

    public final void focusLost(FocusEvent e) {
        ComponentGroup from = (ComponentGroup) componentGroups.get(e.getComponent());
        ComponentGroup to = (ComponentGroup) componentGroups.get(e.getOppositeComponent());

        // Temporary losses, such as to a popup or another window, keep the current group. A
        // permanent loss reasserts the group of the component that lost focus, so moving focus
        // outside every group leaves that group active.
        if (e.isTemporary()) {
            return;
        }

        if (LOG.isDebugEnabled()) {
            LOG.debug("Component " + from + " lost focus to " + to);
        }
        setActiveGroup(from);
    }

    public final void propertyChange(PropertyChangeEvent evt) {
        ComponentGroup duty = (ComponentGroup) componentGroups.get(evt.getSource());
        // Only enabled changes of the active group's mapped focusables matter; other sources and
        // groups are ignored.
        if (duty == null || activeGroup != duty) {
            return;
        }

        if (!evt.getPropertyName().equals("enabled")) {
            return;
        }

        boolean isEnabled = Objects.equals(evt.getNewValue(), Boolean.TRUE);

        if (isEnabled) {
            boolean hasFocus = false;
            Iterator i = duty.getComponents().iterator();
            while (i.hasNext()) {
                JComponent jc = (JComponent) i.next();
                if (jc.isEnabled() && jc.hasFocus()) {
                    hasFocus = true;
                }
            }

            // When none of the group's enabled components holds focus, focus is requested for the
            // first enabled one in iteration order.
            if (!hasFocus) {
                activeGroup = duty;

                i = duty.getComponents().iterator();
                while (i.hasNext()) {
                    JComponent jc = (JComponent) i.next();
                    if (jc.isEnabled()) {
                        jc.requestFocusInWindow();
                        break;
                    }
                }
            }
        }

        // Listeners receive the group when the component became enabled and null when it became
        // disabled.
        notifyListeners(isEnabled ? duty : null);
    }

    /**
     * Query the current active group.
     *
     * @return Active group, or null if there is none or none of its components is enabled.
     */
    public final ComponentGroup getActiveGroup() {
        if (activeGroup == null) {
            return null;
        }
        return hasEnabledComponent(activeGroup) ? activeGroup : null;
    }

    public final void registerGroup(ComponentGroup group) {
        boolean well;
        // A group already mapped through its focusables is rejected. Every component gets the
        // property listener, but only focusables get the focus listener and a map entry.
        Preconditions.checkArgument(well = !componentGroups.containsValue(group), "");

        Iterator i = group.getComponents().iterator();
        while (i.hasNext()) {
            JComponent component = (JComponent) i.next();
            component.addPropertyChangeListener(this);
        }

        i = group.getFocusables().iterator();
        while (i.hasNext()) {
            JComponent component = (JComponent) i.next();
            componentGroups.put(component, group);
            component.addFocusListener(this);
        }

        // The first registered group becomes active without notifying listeners.
        if (this.activeGroup == null) // If nothing is active, set a group to active.

        {
            this.activeGroup = group;
        }
    }

    public final void addListener(Handler theListener) {
        listeners.add(theListener);
    }

    private void setActiveGroup(ComponentGroup group) {
        if (this.activeGroup == group) {
            return;
        }
        this.activeGroup = group;
        // The new group is stored even when all its components are disabled, but listeners are
        // then told null, matching getActiveGroup.
        ComponentGroup oldGroup = group == null || !hasEnabledComponent(group) ? null : group;
        notifyListeners(oldGroup);
    }

    private void notifyListeners(ComponentGroup group) {
        Iterator i = listeners.iterator();
        while (i.hasNext()) {
            Handler theListener = (Handler) i.next();
            theListener.handle(group);
        }
    }

    private static boolean hasEnabledComponent(ComponentGroup activeGroup) {
        // An empty group counts as having no enabled component.
        Iterator i = activeGroup.getComponents().iterator();
        while (i.hasNext()) {
            JComponent component = (JComponent) i.next();
            if (component.isEnabled()) {
                return true;
            }
        }
        return false;
    }
}
