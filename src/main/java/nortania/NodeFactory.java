/*
 * Contract for creating an EditorResult for a keyed ViewNode child.
 */
package nortania;

/**
 * 节点创建工厂
 */
public interface NodeFactory {

    EditorResult create(ViewModel source, String key, ViewNode parentNode);

}
