/*
 * Shows a tree of problem elements above a read-only combo that picks which element type the tree
 * lists. Choosing a leaf in the tree loads it into the SelectorPart table and retitles this part.
 * The last leaf selection is kept so that a combo change can try to reselect it in the new tree
 * input. Framework events reset the tree to alternatives and forget that selection. Locale changes
 * rebuild the combo labels without changing the chosen type.
 */
package dradelia.element.common.ui.parts;

import dradelia.element.common.ui.providers.ProblemElementFilterContentProvider;
import dradelia.element.common.ui.providers.ProblemElementFilterLabelProvider;
import dradelia.entity.problemelement.entities.Alternative;
import dradelia.entity.problemelement.entities.ProblemElement;
import dradelia.entity.problemelement.entities.ProblemElementHelper;
import dradelia.entity.problemelement.messages.Messages;
import dradelia.entity.problemelement.provider.ProblemElementTitleProvider;
import dradelia.model.problemelement.service.IProblemElementService;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.di.annotations.Optional;
import org.eclipse.e4.core.services.nls.Translation;
import org.eclipse.e4.ui.di.UIEventTopic;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

public class FilterPart {
	@Inject
	IProblemElementService problemService;
	@Inject
	IEclipseContext context;
	@Inject
	MPart part;

	/**
	 * Entity type names from the problem element bundle, used as the combo labels.
	 */
	@Inject
	@Translation
	private Messages problemMessages;

	private TreeViewer tv;
	private Combo combo;

	private ISelectionChangedListener treeSelectionListener;
	private SelectionAdapter comboSelectionAdapter;

	private ProblemElement currentProblemElement;
	/**
	 * Last selection whose element had no children; reapplied after a combo change and cleared by
	 * refresh.
	 */
	private ISelection currentSelection;

	/**
	 * Wildcard topic: any event under TOPIC_FRAMEWORK triggers refresh.
	 */
	private static final String SUB_ID = "TOPIC_FRAMEWORK/*";

	private void addCombo(Composite parent) {
		combo = new Combo(parent, SWT.READ_ONLY | SWT.BORDER);
		combo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		drawComboItems();
	}

	private void drawComboItems() {
		// The order fixes what each index means (0 alternative, 1 expert, 2 criterion), which
		// widgetSelected depends on.
		final String[] items = { problemMessages.ALTERNATIVE_ENTITY_NAME, problemMessages.EXPERT_ENTITY_NAME,
				problemMessages.CRITERION_ENTITY_NAME };

		// Rebuilding the items on a locale change keeps the type shown; the first build selects index 0.
		int index = Math.max(combo.getSelectionIndex(), 0);
		combo.removeAll();
		combo.setItems(items);
		combo.select(index);
	}

	@PostConstruct
	public void init(Composite parent) {
		createControls(parent);
	}

	/**
	 * Tree is added before combo, so it sits above it in the one-column grid; listeners come last
	 * because they reference both widgets.
	 */
	public Composite createControls(Composite parent) {
		setLayout(parent);
		addTreeViewer(parent);
		addCombo(parent);
		addListeners();

		return parent;
	}

	private void setLayout(Composite parent) {
		// One column: the tree fills both ways, the combo stretches only horizontally.
		GridLayout layout = new GridLayout(1, false);
		layout.verticalSpacing = 2;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.horizontalSpacing = 0;
		parent.setLayout(layout);
	}

	private void addTreeViewer(Composite parent) {
		tv = new TreeViewer(parent);
		tv.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));

		// Providers are built through the context so their injected fields are filled.
		ProblemElementFilterContentProvider pefcp = ContextInjectionFactory.make(
				ProblemElementFilterContentProvider.class, context);
		ProblemElementFilterLabelProvider peflp = ContextInjectionFactory.make(
				ProblemElementFilterLabelProvider.class, context);

		tv.setContentProvider(pefcp);
		tv.setLabelProvider(peflp);
		// Starts with alternatives, matching the combo's initial index 0.
		tv.setInput(problemService.getMainElements(Alternative.Type));
	}

	public void refresh() {
		tv.setInput(problemService.getMainElements(Alternative.Type));
		// Selecting programmatically does not fire the combo listener, so the input is set
		// directly above; the saved selection is cleared so a later combo change reselects
		// nothing.
		combo.select(0);
		setCurrentItem(null);
	}

	private void tryRecoverSelection() {
		if (currentSelection == null) {
			return;
		}

		getTreeviewer().setSelection(currentSelection);
	}

	private void addListeners() {
		treeSelectionListener = selectionListener();
		comboSelectionAdapter = selectionAdapter();

		tv.addSelectionChangedListener(treeSelectionListener);
		combo.addSelectionListener(comboSelectionAdapter);
	}

	private SelectionAdapter selectionAdapter() {

		return new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Index 0 gives (false, false), 1 gives (true, false), 2 gives (true, true), each
				// resolved relative to the alternative type.
				int index = combo.getSelectionIndex();
				boolean next = index > 0;
				boolean nextnext = index > 1;

				String type = ProblemElementHelper.getNextType(Alternative.Type, next, nextnext);
				tv.setInput(problemService.getMainElements(type));
				
				tryRecoverSelection();
			}
		};
	}

	private ISelectionChangedListener selectionListener() {
		return event -> {
			ISelection selection = event.getSelection();
			// TreeViewer selections are structured, so the cast holds; only the first selected
			// element is used.
			Iterator<?> selectedElements = ((IStructuredSelection) selection).iterator();
			if (!selectedElements.hasNext()) {
				return;
			}

			ProblemElement pe = (ProblemElement) selectedElements.next();

			// Branch nodes are ignored; only leaves change the stored state, the table and the
			// title.
			if (!pe.hasChildren()) {
				setCurrentProblemElement(pe);
				setCurrentItem(selection);
				((SelectorPart) context.getParent().get(SelectorPart.ID)).initTable(pe);
				
				String titleLabel = ContextInjectionFactory.make(ProblemElementTitleProvider.class, context).getTitle(pe);
				part.setLabel(titleLabel);
			}
		};
	}

	public TreeViewer getTreeviewer() {
		return tv;
	}

	public void setTreeviewer(TreeViewer tv) {
		this.tv = tv;
	}
	
	/**
	 * Only the tree listener is detached; the combo adapter stays registered.
	 */
	public void removeListeners() {
		tv.removeSelectionChangedListener(treeSelectionListener);
	}

	@Inject
	@Optional
	private void subscribe(@UIEventTopic(SUB_ID) Map<String, String> event) {
		refresh();
	}

	ProblemElement getCurrentProblemElement() {
		return currentProblemElement;
	}

	public void setCurrentProblemElement(ProblemElement currentProblemElement) {
		this.currentProblemElement = currentProblemElement;
	}

	public ISelection getCurrentItem() {
		return currentSelection;
	}

	public void setCurrentItem(ISelection currentItem) {
		this.currentSelection = currentItem;
	}
	
	@Inject
	@Optional
	private void getNotified(@UIEventTopic("org/eclipse/e4/core/NLS/LOCALE_CHANGE") Locale locale) {
		drawComboItems();
	}
}
